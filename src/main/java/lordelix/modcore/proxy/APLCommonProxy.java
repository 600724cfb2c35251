/*
 * A proxy whose init does nothing and which inherits the other hooks.
 */
package lordelix.modcore.proxy;

public class APLCommonProxy extends APLProxy{

	@Override
	public void init() {
	}

}
