/*
 * A base proxy with three empty hooks for subclasses to override.
 */
package lordelix.modcore.proxy;

public abstract class APLProxy {

	public void init()
	{}

	public void registerRenderer() {

	}

	public void onRenderTickPost() {

	}
}
