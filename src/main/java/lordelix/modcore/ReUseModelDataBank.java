package lordelix.modcore;

/**
 * State of the model data that is built once and reused.
 */
public class ReUseModelDataBank {
	/**
	 * True while the reused model data is not built from the current models, at start and after
	 * the weight-model setting changes.
	 */
	public static boolean noninit = true;
}
