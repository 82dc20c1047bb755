/*
 * Step that fetches carriers with a CARRIER request, stores and saves them; if this throws,
 * carriers stays empty.
 */
package unnamed;

import java.util.Vector;

import ui.FreeTextMobileUI;

public final class CarrierLoader implements Step {
  public final void execute() throws Exception {
    FreeTextMobileUI.carriers = new Vector();
    ApiRequest request = RequestFactory.create("CARRIER");
    request.send();
    FreeTextMobileUI.carriers = request.parseResults();
    CarrierStore.getInstance().save(FreeTextMobileUI.carriers);
  }
}
