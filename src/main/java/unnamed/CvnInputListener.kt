package unnamed

/**
 * Callback that receives each CvnInput as it is entered.
 */
interface CvnInputListener {
    fun onCvnInput(cvnInput: CvnInput)
}
