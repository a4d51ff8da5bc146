/*
 * Receives a tier choice: TierSelectClickListener calls one method per tap, then dismisses.
 */
package popup;

public interface TierSelectListener {
	void onProTierSelected();

	void onStandardTierSelected();
}
