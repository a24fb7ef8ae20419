package com.au.meldario.presentation.screen.camera.ioctrldefines

import com.tutk.avioctrldefine.AVIOCTRLDEFs

/**
 * The 8-byte date and time of the camera's messages: the SDK's own structure.
 */
typealias STimeDay = AVIOCTRLDEFs.STimeDay
