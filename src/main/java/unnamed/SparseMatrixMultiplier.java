package unnamed;

import org.ejml.MatrixDimensionException;
import org.ejml.data.FMatrixSparseCSC;

public class SparseMatrixMultiplier {
    /**
     * Computes a times b. For example, a 3x4 a and a 4x2 b give a 3x2 result.
     */
    public static FMatrixSparseCSC multiply(final FMatrixSparseCSC a, final FMatrixSparseCSC b, final FMatrixSparseCSC output, final ObjectPool<MultiplyWorkspace> workspace) {
        if (a.numCols != b.numRows) {
            throw new MatrixDimensionException("Inconsistent matrix shapes. " + SparseShapes.describe(a, b));
        }
        final FMatrixSparseCSC result = SparseShapes.reshapeOrCreate(output, a, a.numRows, b.numCols);
        // A null workspace means a new pool is allocated for every call.
        SparseProduct.compute(a, b, result, (workspace == null) ? new ObjectPool<MultiplyWorkspace>(MultiplyWorkspace::new) : workspace);
        return result;
    }
}
