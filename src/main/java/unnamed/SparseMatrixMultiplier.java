/*
 * Multiplies two sparse CSC float matrices with EJML's multithreaded kernel and returns output,
 * reshaped or newly declared to hold the product.
 */
package unnamed;

import org.ejml.MatrixDimensionException;
import org.ejml.UtilEjml;
import org.ejml.data.FMatrixSparseCSC;
import org.ejml.sparse.csc.mult.ImplMultiplication_MT_FSCC;
import org.ejml.sparse.csc.mult.Workspace_MT_FSCC;
import pabeles.concurrency.GrowArray;

public class SparseMatrixMultiplier {
    public static FMatrixSparseCSC multiply(final FMatrixSparseCSC a, final FMatrixSparseCSC b, final FMatrixSparseCSC output, final GrowArray<Workspace_MT_FSCC> workspace) {
        // Example: a 3x4 matrix times a 4x2 matrix gives 3x2, while 3x4 times 5x2 throws before
        // output is touched.
        if (a.numCols != b.numRows) {
            throw new MatrixDimensionException("Inconsistent matrix shapes. " + UtilEjml.stringShapes(a, b));
        }
        final FMatrixSparseCSC result = UtilEjml.reshapeOrDeclare(output, a, a.numRows, b.numCols);
        // A null workspace gets a new GrowArray on each call; passing one in lets repeated calls
        // reuse its workspaces.
        ImplMultiplication_MT_FSCC.mult(a, b, result, (workspace == null) ? new GrowArray<Workspace_MT_FSCC>(Workspace_MT_FSCC::new) : workspace);
        return result;
    }
}
