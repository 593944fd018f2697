/*
 * Single-method contract: implementers refresh their page whenever refreshPage is called.
 */
package app.print.customs;

public interface PrintCustomsRefreshable {

    void refreshPage();
}
