/*
 * STAND-IN (shape only) for Material's bottom-sheet behavior (Y: its callbacks list, private there): an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package Y6;

import java.util.ArrayList;

public class SheetBehavior {
    public final ArrayList Y = new ArrayList();
}
