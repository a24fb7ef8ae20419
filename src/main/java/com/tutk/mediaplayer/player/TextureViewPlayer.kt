/*
 * Pans and zooms the video by applying one Matrix to the TextureView and mirrors its translation
 * in mVideoOffset. After each change the matrix is clamped so the scaled content leaves no gap
 * inside the view. Subclasses supply decoding through write.
 */
package com.tutk.mediaplayer.player

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.view.TextureView
import kotlin.math.abs

abstract class TextureViewPlayer(textureView: TextureView) : VideoPlayer(textureView) {
    protected val mTextureView: TextureView = textureView
    private val matrix = Matrix()

    /**
     * The content extent is scale × view size. A positive translation is moved back to 0. If the
     * far edge ends up inside the view, the content is shifted by the gap. For example, with view
     * width 100, scale 2 (extent 200) and transX −150, the gap is 50, so transX becomes −100.
     */
    private fun clampMatrix() {
        val values = FloatArray(9)

        matrix.getValues(values)

        val imageWidth = values[Matrix.MSCALE_X] * mTextureView.width
        if (values[Matrix.MTRANS_X] > 0) {
            matrix.postTranslate(-values[Matrix.MTRANS_X], 0f)
            mVideoOffset.x = mVideoOffset.x - values[Matrix.MTRANS_X]
        } else if (imageWidth - abs(values[Matrix.MTRANS_X]) < mTextureView.width) {
            val v = mTextureView.width - (imageWidth - abs(values[Matrix.MTRANS_X]))

            matrix.postTranslate(v, 0f)
            mVideoOffset.x = mVideoOffset.x + v
        }

        val imageHeight = values[Matrix.MSCALE_Y] * mTextureView.height
        if (values[Matrix.MTRANS_Y] > 0) {
            matrix.postTranslate(0f, -values[Matrix.MTRANS_Y])
            mVideoOffset.y = mVideoOffset.y - values[Matrix.MTRANS_Y]
        } else if (imageHeight - abs(values[Matrix.MTRANS_Y]) < mTextureView.height) {
            val v = mTextureView.height - (imageHeight - abs(values[Matrix.MTRANS_Y]))

            matrix.postTranslate(0f, v)
            mVideoOffset.y = mVideoOffset.y + v
        }

        mTextureView.setTransform(matrix)
    }

    override fun getFrameBitmap(): Bitmap? {
        return mTextureView.bitmap
    }

    /**
     * x and y are absolute target translations: adding x − originX to originX lands exactly on x.
     */
    override fun onMoved(x: Float, y: Float) {
        val values = FloatArray(9)

        matrix.getValues(values)

        val originX = values[Matrix.MTRANS_X]
        val originY = values[Matrix.MTRANS_Y]

        matrix.postTranslate(x - originX, y - originY)

        mTextureView.setTransform(matrix)

        clampMatrix()
    }

    /**
     * scale is an absolute target, so it is divided by the current scale. For example, going from
     * 2 to 3 posts a factor of 1.5 about center. A null center only resyncs the offset and clamps.
     */
    override fun onZoom(scale: Float, center: PointF?) {
        if (center != null) {
            val values = FloatArray(9)
            matrix.getValues(values)

            val tmpScaleX = scale / values[Matrix.MSCALE_X]
            val tmpScaleY = scale / values[Matrix.MSCALE_Y]

            matrix.postScale(tmpScaleX, tmpScaleY, center.x, center.y)

            mTextureView.setTransform(matrix)
        }

        val values = FloatArray(9)
        matrix.getValues(values)

        // The offset is synced to the translation before clamping, so the clamp's adjustments keep
        // the two equal.
        mVideoOffset.x = values[Matrix.MTRANS_X]
        mVideoOffset.y = values[Matrix.MTRANS_Y]

        clampMatrix()
    }

    abstract override fun write(data: ByteArray, size: Int, duration: Long): PlayerStatus
}
