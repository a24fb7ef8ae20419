/*
 * Holds the numeric type IDs that tag each request and response message; each request ID pairs
 * with a response ID that is usually one higher, e.g. request 0x0917 and response 0x0918. The
 * message classes in this package repeat some of these values in their own ID constants, e.g.
 * 0x0968 for file download. Several names share one value, so code that dispatches on the number
 * alone cannot tell those names apart.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

class Defines {
//    未经同意不得修改，协议相关
  companion object{

      /**
       * 0x0917/0x0918 are also used by the SD auto-delete get pair below and by
       * SMsgAVIoctrlGetAutoDeleteReq.ID.
       */
      const val IOTYPE_USER_IPCAM_GETLED_REQ = 0x0917
      const val IOTYPE_USER_IPCAM_GETLED_RESP = 0x0918

      const val IOTYPE_USER_IPCAM_SETLED_REQ = 0x0919
      const val IOTYPE_USER_IPCAM_SETLED_RESP = 0x091a

      /**
       * These are the same values as the wide-lens get and set IDs further down.
       */
      const val IOTYPE_USER_IPCAM_GETDOMAIN_REQ = 0x0921
      const val IOTYPE_USER_IPCAM_GETDOMAIN_RESP = 0x0922

      const val IOTYPE_USER_IPCAM_SETDOMAIN_REQ = 0x0923
      const val IOTYPE_USER_IPCAM_SETDOMAIN_RESP = 0x0924

      const val IOTYPE_USER_IPCAM_GET_DETECTIONGRID_REQ = 0x092b
      const val IOTYPE_USER_IPCAM_GET_DETECTIONGRID_RESP = 0x092c

      const val IOTYPE_USER_IPCAM_SET_DETECTIONGRID_REQ = 0x092d
      const val IOTYPE_USER_IPCAM_SET_DETECTIONGRID_RESP = 0x092e


      /**
       * 0x0925/0x0926 are reused by the IP camera reset pair below.
       */
      const val IOTYPE_USER_IPCAM_GETCERTIFICATE_REQ = 0x0925
      const val IOTYPE_USER_IPCAM_GETCERTIFICATE_RESP = 0x0926

      const val IOTYPE_USER_IPCAM_SETCERTIFICATE_REQ = 0x0927
      const val IOTYPE_USER_IPCAM_SETCERTIFICATE_RESP = 0x0928

      const val IOTYPE_USER_IPCAM_LISTPHOTO_REQ = 0x0950
      const val IOTYPE_USER_IPCAM_LISTPHOTO_RESP = 0x0951

      const val IOTYPE_USER_IPCAM_GET_PHOTO_REQ = 0x0952
      const val IOTYPE_USER_IPCAM_GET_PHOTO_RESP = 0x0953

      /**
       * Matches SMsgAVIoctrlDownloadFilesReq.ID and SMsgAVIoctrlDownloadFilesResp.ID, whose
       * payloads are 72 and 12 bytes.
       */
      const val IOTYPE_USER_IPCAM_DOWN_FILES_REQ: Int = 0x0968
        const val IOTYPE_USER_IPCAM_DOWN_FILES_RESP: Int = 0x0969

        //删除文件
        const val IOTYPE_USER_IPCAM_FILEDEL_REQ: Int = 0x0970
        /**
         * This pair matches the IDs in SMsgAVIoctrlFileDeleteReq and SMsgAVIoctrlFileDeleteResp.
         */
        const val IOTYPE_USER_IPCAM_FILEDEL_RESP: Int = 0x0971

      //广角
      const val IOTYPE_USER_SETWIDELENS_REQ = 0x0923
      const val IOTYPE_USER_SETWIDELENS_RESP= 0x0924
      const val IOTYPE_USER_GETWIDELENS_REQ= 0x0921
      const val IOTYPE_USER_GETWIDELENS_RESP = 0x0922




      //  photo
      const val IOTYPE_USER_SETPHOTOLOCATION_REQ = 0x0915
      const val IOTYPE_USER_SETPHOTOLOCATION_RESP = 0x0916

      const val IOTYPE_USER_GETPHOTOLOCATION_REQ = 0x0912
      const val IOTYPE_USER_GETPHOTOLOCATION_RESP = 0x0913
      //  录影模式
      const val IOTYPE_USER_SETVIDEOLOCATION_REQ = 0x0910
      const val IOTYPE_USER_SETVIDEOLOCATION_RESP = 0x0911
      // 录像模式 (onlyAlarm, loop, always, disable)
      const val IOTYPE_USER_GETVIDEOLOCATION_REQ = 0x0908
      const val IOTYPE_USER_GETVIDEOLOCATION_RESP = 0x0909
      //  存储位置 (sd卡--0 或 内卡--1)
      const val IOTYPE_USER_SETFILELOCATION_REQ = 0x0915
      const val IOTYPE_USER_SETFILELOCATION_RESP = 0x0916
      //  存储位置 (sd卡--0 或 内卡--1)
      const val IOTYPE_USER_GETFILELOCATION_REQ = 0x0912
      const val IOTYPE_USER_GETFILELOCATION_RESP = 0x0913

      // 录像画质 (130w，210w，220w，230w etc)
      const val IOTYPE_USER_SETRECORDQUALITY_REQ = 0x0902
      const val IOTYPE_USER_SETRECORDQUALITY_RESP = 0x0903

      const val IOTYPE_USER_GETRECORDQUALITY_REQ = 0x0900
      const val IOTYPE_USER_GETRECORDQUALITY_RESP = 0x0901

      const val IOTYPE_USER_GETVOLUME_REQ = 0x0904
      const val IOTYPE_USER_GETVOLUME_RESP = 0x0905
      const val IOTYPE_USER_SETVOLUME_REQ = 0x0906
      const val IOTYPE_USER_SETVOLUME_RESP = 0x0907

      // 温度
      const val IOTYPE_USER_SETTEMPERATURE_REQ = 0x0962
      const val IOTYPE_USER_SETTEMPERATURE_RESP = 0x0963
      const val IOTYPE_USER_GETTEMPERATURE_REQ = 0x0960
      const val IOTYPE_USER_GETTEMPERATURE_RESP = 0x0961

      const val IOTYPE_USER_GETSDAUTODELETE_REQ = 0x0917
      const val IOTYPE_USER_GETSDAUTODELETE_RESP = 0x0918
      const val IOTYPE_USER_SETSDAUTODELETE_REQ = 0x0919
      const val IOTYPE_USER_SETSDAUTODELETE_RESP = 0x0920

      // 装置resetIPCam
      const val IOTYPE_USER_SETIPCAMRESET_REQ = 0x0925
      const val IOTYPE_USER_SETIPCAMRESET_RESP = 0x0926

      // 人性化追踪
      const val IOTYPE_USER_SETHUMANTRACK_REQ = 0x0966
      const val IOTYPE_USER_SETHUMANTRACK_RESP = 0x0967
      const val IOTYPE_USER_GETHUMANTRACK_REQ = 0x0964
      const val IOTYPE_USER_GETHUMANTRACK_RESP = 0x0965

      /**
       * The record pair reuses these photo IDs, and SMsgAVIoctrlCallIpcamPhotoReq and
       * SMsgAVIoctrlCallIpcamRecordReq both send 0x930 with 8 zero bytes, so the two requests are
       * identical on the wire.
       */
      const val IOTYPE_USER_CALLIPCAMPHOTO_REQ = 0x0930
      const val IOTYPE_USER_CALLIPCAMPHOTO_RESP = 0x0931
      const val IOTYPE_USER_STOPIPCAMPHOTO_REQ = 0x0932
      const val IOTYPE_USER_STOPIPCAMPHOTO_RESP = 0x0933
      const val IOTYPE_USER_CALLIPCAMRECORD_REQ = 0x0930
      const val IOTYPE_USER_CALLIPCAMRECORD_RESP = 0x0931

      /**
       * Unlike the other pairs, the response ID here is below the request ID.
       */
      const val IOTYPE_USER_IPCAM_LISTEVENT2_REQ = 0x031e
      const val IOTYPE_USER_IPCAM_LISTEVENT2_RESP = 0x0319


  }

}
