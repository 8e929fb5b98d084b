/*
 * Three callbacks, configAuthPage, onResume and release, that implementers supply.
 */
package talvimex.sip.ui;

public interface AuthPageConfig {
    void configAuthPage();

    void onResume();

    void release();
}
