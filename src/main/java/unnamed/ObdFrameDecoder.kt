/*
 * Decodes byte frames from an OBD device into typed results. Comma-separated text responses become
 * success or error results. A 10-byte frame becomes one speed sample, and a 110-byte frame becomes
 * five IMU samples of 22 bytes each. Binary fields are little-endian. Each result carries the
 * caller's receive timestamp next to any timestamp read from the frame. The binary parsers check
 * sizes with require, so input of the wrong length throws IllegalArgumentException rather than
 * producing an error result.
 */
package unnamed

object ObdFrameDecoder {
    private const val COMBINED_DATA_SIZE = 110
    private const val SPEED_DATA_SIZE = 10
    private const val IMU_COUNT = 5
    private const val IMU_FRAME_SIZE = 22

    fun parseObdResponse(byteArray: ByteArray, receiveTimestampUs: Long): ObdCommandResult {
        if (byteArray.isEmpty()) {
            return ObdCommandResult.Error("", receiveTimestampUs, "", "empty_response")
        }
        // The first comma field is the response and the second is the error code; any later fields
        // are ignored. For example, "410D3C, OK" gives response "410D3C" and code "OK", which
        // becomes Success.
        val text = byteArray.decodeToString()
        val parts = text.split(',')
        val responseString = parts.getOrNull(0)?.trim() ?: ""
        val errorCode = parts.getOrNull(1)?.trim() ?: ""

        // This catches input such as "," or plain whitespace, where both trimmed fields come out
        // empty.
        if (responseString.isEmpty() && errorCode.isEmpty()) {
            return ObdCommandResult.Error(responseString, receiveTimestampUs, errorCode, "failed_parse")
        }
        val upperError = errorCode.uppercase()
        // Matching is a case-insensitive substring test on the error code alone; the response text
        // is never checked. For example, "can_error" uppercases to a string containing ERROR and
        // becomes obd_error.
        if (upperError.contains("TIMEOUT") ||
            upperError.contains("ERROR") ||
            upperError.contains("CAN_ERROR") ||
            upperError.contains("UNABLE") ||
            upperError.contains("STOPPED") ||
            upperError.contains("NO_DATA") ||
            upperError.contains("NODATA")) {

            return ObdCommandResult.Error(responseString, receiveTimestampUs, errorCode, "obd_error")
        }
        return ObdCommandResult.Success(responseString, receiveTimestampUs, errorCode)
    }

    fun parseSpeedFrame(
        data: ByteArray,
        receiveTimestamp: Long
    ): SensorSample.SpeedSample {
        // The layout is an 8-byte timestamp at offset 0 followed by a 16-bit speed at offset 8.
        require(data.size == SPEED_DATA_SIZE) {
            "Size of speed data must be $SPEED_DATA_SIZE bytes, received: ${data.size}"
        }

        val timestamp = readTimestamp(data, 0)
        val rawSpeed = readUInt16(data, 8)

        return SensorSample.SpeedSample(
            sensorTimestampUs = timestamp,
            speed = if ((rawSpeed and 0x8000) != 0) {
                rawSpeed or 0xFFFF0000.toInt()
            } else {
                rawSpeed
            },
            receiveTimestampUs = receiveTimestamp
        )
    }

    fun parseCombinedFrames(
        data: ByteArray,
        receiveTimestampUs: Long
    ): List<SensorSample.ImuSample> {
        require(data.size == COMBINED_DATA_SIZE) {
            "Size of combined data must be $COMBINED_DATA_SIZE, received: : ${data.size}"
        }

        val samples = mutableListOf<SensorSample.ImuSample>()
        // Records start at offsets 0, 22, 44, 66 and 88, and the last one ends exactly at byte
        // 110. Each record holds an 8-byte timestamp, six int16 axis values at +8 to +19, and a
        // temperature at +20.
        for (i in 0 until IMU_COUNT) {
            val offset = i * IMU_FRAME_SIZE
            val timestamp = readUInt64(data, offset)
            val ax = readInt16(data, offset + 8)
            val ay = readInt16(data, offset + 10)
            val az = readInt16(data, offset + 12)
            val wx = readInt16(data, offset + 14)
            val wy = readInt16(data, offset + 16)
            val wz = readInt16(data, offset + 18)
            // Destructuring takes the first three components of each converter result as the x, y
            // and z values.
            val (axFloat, ayFloat, azFloat) = ImuConverter.accelerationOf(ax, ay, az)
            val (wxFloat, wyFloat, wzFloat) = ImuConverter.angularRateOf(wx, wy, wz)
            // Temperature is stored in hundredths of a degree, so raw 2534 becomes 25.34.
            val temperature = readInt16(data, offset + 20).centiToFloat()
            samples.add(
                SensorSample.ImuSample(
                    sensorTimestampUs = timestamp,
                    accel = SensorSample.AccelSample(timestamp, axFloat, ayFloat, azFloat),
                    gyro = SensorSample.GyroSample(timestamp, wxFloat, wyFloat, wzFloat),
                    tempC = temperature,
                    receiveTimestampUs = receiveTimestampUs,
                )
            )
        }
        return samples
    }

    fun Short.centiToFloat(): Float = this.toFloat() / 100.0f


    private fun readTimestamp(data: ByteArray, offset: Int): Long {
        return readUInt64(data, offset)
    }

    private fun readUInt16(data: ByteArray, offset: Int): Int {
        // Masking each byte with 0xFF stops negative bytes from sign-extending. With low byte
        // first, bytes 0x34 and 0x12 give 0x1234.
        return ((data[offset].toInt() and 0xFF) or ((data[offset + 1].toInt() and 0xFF) shl 8))
    }


    private fun readInt16(data: ByteArray, offset: Int): Short {
        require(offset + 2 <= data.size) {
            "Not enough data to read Int16"
        }
        // toShort keeps the low 16 bits, so bytes 0xFF and 0xFF give -1.
        return ((data[offset].toInt() and 0xFF) or ((data[offset + 1].toInt() and 0xFF) shl 8)).toShort()
    }


    private fun readUInt64(data: ByteArray, offset: Int): Long {
        require(offset + 8 <= data.size) { "Not enough data to read UInt64" }

        // The bytes are assembled low byte first into a signed Long, so a top byte of 0x80 or
        // higher produces a negative value.
        return (data[offset].toLong() and 0xFF) or
                ((data[offset+1].toLong() and 0xFF) shl 8) or
                ((data[offset+2].toLong() and 0xFF) shl 16) or
                ((data[offset+3].toLong() and 0xFF) shl 24) or
                ((data[offset+4].toLong() and 0xFF) shl 32) or
                ((data[offset+5].toLong() and 0xFF) shl 40) or
                ((data[offset+6].toLong() and 0xFF) shl 48) or
                ((data[offset+7].toLong() and 0xFF) shl 56)
    }
}
