// Stand-in for the Star Micronics STAR PRNT printer module and its StarIO SDK (a device SDK, not served): a plain
// native module named "RNStarPrnt" that offers no printer.
package galvovia;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNStarPrntModule extends ReactContextBaseJavaModule {
    public RNStarPrntModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNStarPrnt";
    }
}
