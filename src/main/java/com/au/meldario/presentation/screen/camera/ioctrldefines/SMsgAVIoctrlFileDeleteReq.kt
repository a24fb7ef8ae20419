/*
 * Serializes and parses the 72-byte little-endian delete request: an action int at 0, a NUL-padded
 * name in the 64 bytes from 4, and 4 zero reserved bytes from 68.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines

import java.nio.ByteBuffer
import java.nio.ByteOrder

class SMsgAVIoctrlFileDeleteReq : SMsgAVIoctrlBase{

    val action: Int
    val name: String
    @JvmOverloads
    constructor(action: Int, name: String) {
        this.action = action
        this.name = name
    }

    constructor(param: ByteArray) {
        val byteBuffer = ByteBuffer.wrap(param).order(ByteOrder.LITTLE_ENDIAN)

        action = byteBuffer.getInt(0)

        //file path
        val byteTemp = ByteArray(64)
        // Position 4 skips the action int; param needs at least 68 bytes or the bulk read throws
        // BufferUnderflowException.
        byteBuffer.position(java.lang.Integer.SIZE / 8)
        byteBuffer[byteTemp, 0, byteTemp.size]
        name = byteToString(ByteBuffer.wrap(byteTemp).array())
    }

    override fun getByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN)

        byteBuffer.putInt(action)
        val listFileName = ByteArray(64)
        var i = 0
       // The UTF-8 name bytes are copied from index 0; more than 64 bytes throws, and exactly 64
       // leaves no zero terminator.
       name.toByteArray().forEach{
           listFileName.set(i,it)
           i++
       }
        byteBuffer.put(listFileName)

        //复位上标
        byteBuffer.position(0)

        // 处理刚才写入的
        val byteTemp = ByteArray(byteBuffer.remaining())
        byteBuffer[byteTemp, 0, byteTemp.size]
        return byteTemp
    }

    /**
     * Maps each byte to one char up to the first zero, so only ASCII names come back unchanged.
     */
    private fun byteToString(bytes: ByteArray): String {
        val stringBuilder = StringBuilder()
        for (aByte in bytes) {
            if (aByte.toInt() == 0x00) {
                break
            }
            stringBuilder.append(aByte.toInt().toChar())
        }
        return stringBuilder.toString()
    }

    companion object {

        const val ID = 0x970 // 删除文件
        const val DATA_SIZE = 72 // data size
        const val RESERVED_SIZE = 4 // 保留字节
    }
}
