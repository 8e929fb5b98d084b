package talvimex.sip.ui.utils;

/**
 * A dialer view that works on the number field: the dialer hands it the field once its views are
 * found.
 */
public interface AddressAware {

	/**
	 * Keys that implement this do nothing until they have been given the field.
	 */
	void setAddressWidget(AddressText address);
}
