/*
 * Thin subclass that passes its text straight to TextBase and adds no behaviour.
 */
package unnamed;

public final class TextWrapper extends TextBase {
	public TextWrapper(String text) {
		super(text);
	}
}
