/*
 * Implements neural-network forward-pass steps over ShapedFloatArray, whose data is read as one
 * flat row-major array: token embedding lookup, stride-one convolution and pooling, matrix
 * product, dense layer, softmax and reshaping. Every index is computed by hand from getDimension
 * values, which are not compared between operands. Callers must therefore pass tensors of the
 * expected rank and layout; an out-of-range index throws and is handed to CrashGuard. embed,
 * conv1d, maxPool1d, transpose, concatenate, permuteReversed, matMul and dense return new tensors,
 * while relu, flatten, softmax and addBias change the given tensor in place. dense reuses matMul.
 */
package unnamed


import kotlin.math.exp

/**
 * Tensor operations on [ShapedFloatArray]. Every operation passes any error to [CrashGuard]
 * and then returns `null` (or leaves the tensor as it is); while [CrashGuard] reports this
 * object as crashing, the operations do nothing.
 */
object TensorOps {

    /**
     * Tokenizes each text to seqLength ids, then copies row tokId of tokenEmbedding, shaped
     * vocabulary by hidden, into output shaped [batch, seqLength, hidden]. With hidden 4, id 7
     * copies embData[28..31]. An id array shorter than seqLength throws at tokIds[b]!![s]. An
     * empty texts array gives a tensor with batch 0.
     */
    @JvmStatic
    fun embed(texts: Array<String>, seqLength: Int, tokenEmbedding: ShapedFloatArray): ShapedFloatArray? {
        if (CrashGuard.isCrashing(TensorOps::class.java)) return null
        try {
            val batchSize = texts.size
            val hidden = tokenEmbedding.getDimension(1)
            val tokIds = arrayOfNulls<IntArray>(batchSize)
            for (b in 0 until batchSize) {
                tokIds[b] = Tokenizer.tokenize(texts[b], seqLength)
            }

            val output = ShapedFloatArray(intArrayOf(batchSize, seqLength, hidden))
            val outData = output.data
            val embData = tokenEmbedding.data

            for (b in 0 until batchSize) {
                for (s in 0 until seqLength) {
                    val tokId = tokIds[b]!![s]
                    val src = tokId * hidden
                    val dst = (b * seqLength + s) * hidden
                    System.arraycopy(embData, src, outData, dst, hidden)
                }
            }
            return output
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, TensorOps::class.java)
            return null
        }
    }

    /**
     * Valid convolution with stride 1 and no padding. Input is [B, L, Cin] and weight is [K, Cin,
     * Cout]; weight's middle dimension is never read, since Cin comes from input. Output length is
     * L − K + 1, so L 10 with K 3 gives 8 positions.
     */
    @JvmStatic
    fun conv1d(input: ShapedFloatArray, weight: ShapedFloatArray): ShapedFloatArray? {
        if (CrashGuard.isCrashing(TensorOps::class.java)) return null
        try {
            val batchSize = input.getDimension(0)
            val seqLen = input.getDimension(1)
            val inChannels = input.getDimension(2)
            val kernelSize = weight.getDimension(0)
            val outSeqLen = seqLen - kernelSize + 1
            val outChannels = weight.getDimension(2)

            val output = ShapedFloatArray(intArrayOf(batchSize, outSeqLen, outChannels))
            val inData = input.data
            val outData = output.data
            val wData = weight.data

            for (b in 0 until batchSize) {
                for (oc in 0 until outChannels) {
                    for (t in 0 until outSeqLen) {
                        var sum = 0f
                        for (k in 0 until kernelSize) {
                            for (ic in 0 until inChannels) {
                                // Input element at time t + k, channel ic, in batch b.
                                val inputVal = inData[b * seqLen * inChannels + (t + k) * inChannels + ic]
                                // Weight laid out as [k][ic][oc].
                                val weightVal = wData[k * inChannels * outChannels + ic * outChannels + oc]
                                sum += inputVal * weightVal
                            }
                        }
                        outData[b * outSeqLen * outChannels + t * outChannels + oc] = sum
                    }
                }
            }
            return output
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, TensorOps::class.java)
            return null
        }
    }

    /**
     * Sliding window of poolSize with stride 1, so windows overlap and output length is seqLen −
     * poolSize + 1. seqLen 8 with poolSize 3 gives 6.
     */
    @JvmStatic
    fun maxPool1d(input: ShapedFloatArray, poolSize: Int): ShapedFloatArray? {
        if (CrashGuard.isCrashing(TensorOps::class.java)) return null
        try {
            val batchSize = input.getDimension(0)
            val seqLen = input.getDimension(1)
            val channels = input.getDimension(2)
            val outSeqLen = seqLen - poolSize + 1

            val output = ShapedFloatArray(intArrayOf(batchSize, outSeqLen, channels))
            val inData = input.data
            val outData = output.data

            for (b in 0 until batchSize) {
                for (c in 0 until channels) {
                    for (t in 0 until outSeqLen) {
                        // Starting at negative infinity lets the first element always win. Because
                        // maxOf on floats propagates NaN, a NaN in a window makes that output NaN.
                        var max = Float.NEGATIVE_INFINITY
                        for (k in 0 until poolSize) {
                            val idx = b * seqLen * channels + (t + k) * channels + c
                            max = maxOf(max, inData[idx])
                        }
                        outData[b * outSeqLen * channels + t * channels + c] = max
                    }
                }
            }
            return output
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, TensorOps::class.java)
            return null
        }
    }

    /**
     * Runs in place. NaN and −0.0f are kept, since neither compares below 0.
     */
    @JvmStatic
    fun relu(tensor: ShapedFloatArray) {
        if (CrashGuard.isCrashing(TensorOps::class.java)) return
        try {
            val d = tensor.data
            for (i in d.indices) {
                if (d[i] < 0) d[i] = 0f
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, TensorOps::class.java)
        }
    }

    /**
     * Merges dimensions startDim through rank − 1 into one, in place via reshape. [2,3,4] with
     * startDim 1 becomes [2,12], and with startDim 0 becomes [24]. startDim at or past rank leaves
     * the shape unchanged.
     */
    @JvmStatic
    fun flatten(tensor: ShapedFloatArray, startDim: Int) {
        if (CrashGuard.isCrashing(TensorOps::class.java)) return
        try {
            if (startDim >= tensor.rank) return
            var flatSize = 1
            for (i in startDim until tensor.rank) {
                flatSize *= tensor.getDimension(i)
            }
            val newDims = IntArray(startDim + 1)
            for (i in 0 until startDim) {
                newDims[i] = tensor.getDimension(i)
            }
            newDims[startDim] = flatSize
            tensor.reshape(newDims)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, TensorOps::class.java)
        }
    }

    /**
     * Two-dimensional only: element (i, j) moves to (j, i) in a new [cols, rows] tensor.
     */
    @JvmStatic
    fun transpose(tensor: ShapedFloatArray): ShapedFloatArray? {
        if (CrashGuard.isCrashing(TensorOps::class.java)) return null
        try {
            val rows = tensor.getDimension(0)
            val cols = tensor.getDimension(1)
            val output = ShapedFloatArray(intArrayOf(cols, rows))
            val inData = tensor.data
            val outData = output.data
            for (i in 0 until rows) {
                for (j in 0 until cols) {
                    outData[j * rows + i] = inData[i * cols + j]
                }
            }
            return output
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, TensorOps::class.java)
            return null
        }
    }

    /**
     * Joins 2-D tensors along dimension 1, taking batch size from the first tensor. [2,3] and
     * [2,5] give [2,8], each row holding 3 then 5 values. An empty array throws at tensors[0] and
     * yields null.
     */
    @JvmStatic
    fun concatenate(tensors: Array<ShapedFloatArray>): ShapedFloatArray? {
        if (CrashGuard.isCrashing(TensorOps::class.java)) return null
        try {
            val batchSize = tensors[0].getDimension(0)
            var totalDim1 = 0
            for (t in tensors) totalDim1 += t.getDimension(1)

            val output = ShapedFloatArray(intArrayOf(batchSize, totalDim1))
            val outData = output.data

            for (b in 0 until batchSize) {
                var offset = b * totalDim1
                for (t in tensors) {
                    val tData = t.data
                    val dim1 = t.getDimension(1)
                    val src = b * dim1
                    System.arraycopy(tData, src, outData, offset, dim1)
                    offset += dim1
                }
            }
            return output
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, TensorOps::class.java)
            return null
        }
    }

    /**
     * Normalizes each row of a [batch, dim] tensor in place. Subtracting the row maximum keeps
     * every exponent at or below 0, so exp cannot overflow. Row [1,2,3] becomes exp(−2), exp(−1),
     * 1 with sum about 1.503, giving about 0.090, 0.245, 0.665.
     */
    @JvmStatic
    fun softmax(tensor: ShapedFloatArray) {
        if (CrashGuard.isCrashing(TensorOps::class.java)) return
        try {
            val batch = tensor.getDimension(0)
            val dim = tensor.getDimension(1)
            val data = tensor.data
            for (b in 0 until batch) {
                val offset = b * dim
                var maxVal = Float.NEGATIVE_INFINITY
                for (i in offset until offset + dim) {
                    if (data[i] > maxVal) maxVal = data[i]
                }
                var sum = 0f
                for (i in offset until offset + dim) {
                    data[i] = exp(data[i] - maxVal)
                    sum += data[i]
                }
                for (i in offset until offset + dim) {
                    data[i] /= sum
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, TensorOps::class.java)
        }
    }

    /**
     * Reverses all three axes: [d0,d1,d2] becomes [d2,d1,d0] and (i,j,k) moves to (k,j,i). With
     * dims 2,3,4, source index 14 at (1,0,2) lands at 2·6+0+1 = 13.
     */
    @JvmStatic
    fun permuteReversed(tensor: ShapedFloatArray): ShapedFloatArray? {
        if (CrashGuard.isCrashing(TensorOps::class.java)) return null
        try {
            val d0 = tensor.getDimension(0)
            val d1 = tensor.getDimension(1)
            val d2 = tensor.getDimension(2)
            val output = ShapedFloatArray(intArrayOf(d2, d1, d0))
            val inData = tensor.data
            val outData = output.data
            for (i in 0 until d0) {
                for (j in 0 until d1) {
                    for (k in 0 until d2) {
                        val srcIdx = i * d1 * d2 + j * d2 + k
                        val dstIdx = k * d0 * d1 + j * d0 + i
                        outData[dstIdx] = inData[srcIdx]
                    }
                }
            }
            return output
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, TensorOps::class.java)
            return null
        }
    }

    /**
     * a is [m, n] and b is [n, p]; n comes from b, and a's second dimension is not read. Each
     * output cell is zeroed and then accumulated directly in c.
     */
    @JvmStatic
    fun matMul(a: ShapedFloatArray, b: ShapedFloatArray): ShapedFloatArray? {
        if (CrashGuard.isCrashing(TensorOps::class.java)) return null
        try {
            val m = a.getDimension(0)
            val n = b.getDimension(0)
            val p = b.getDimension(1)
            val c = ShapedFloatArray(intArrayOf(m, p))
            val aData = a.data
            val bData = b.data
            val cData = c.data

            for (i in 0 until m) {
                for (j in 0 until p) {
                    cData[i * p + j] = 0f
                    for (k in 0 until n) {
                        cData[i * p + j] += aData[i * n + k] * bData[k * p + j]
                    }
                }
            }
            return c
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, TensorOps::class.java)
            return null
        }
    }

    /**
     * input [batch, n] times weight [n, outDim], plus bias added per column. outDim comes from the
     * bias length and must equal weight's column count. If matMul fails it reports and returns
     * null, and the !! then throws into this method's catch.
     */
    @JvmStatic
    fun dense(input: ShapedFloatArray, weight: ShapedFloatArray, bias: ShapedFloatArray): ShapedFloatArray? {
        if (CrashGuard.isCrashing(TensorOps::class.java)) return null
        try {
            val batch = input.getDimension(0)
            val outDim = bias.getDimension(0)

            val matMulResult = matMul(input, weight)!!
            val matData = matMulResult.data
            val biasData = bias.data

            for (b in 0 until batch) {
                for (i in 0 until outDim) {
                    matData[b * outDim + i] += biasData[i]
                }
            }
            return matMulResult
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, TensorOps::class.java)
            return null
        }
    }

    /**
     * Adds bias[h] at every batch and sequence position in place, so bias needs at least hidden
     * entries.
     */
    @JvmStatic
    fun addBias(tensor: ShapedFloatArray, bias: ShapedFloatArray) {
        if (CrashGuard.isCrashing(TensorOps::class.java)) return
        try {
            val batch = tensor.getDimension(0)
            val seqLen = tensor.getDimension(1)
            val hidden = tensor.getDimension(2)
            val data = tensor.data
            val biasData = bias.data
            for (b in 0 until batch) {
                for (s in 0 until seqLen) {
                    for (h in 0 until hidden) {
                        data[b * seqLen * hidden + s * hidden + h] += biasData[h]
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, TensorOps::class.java)
        }
    }
}
