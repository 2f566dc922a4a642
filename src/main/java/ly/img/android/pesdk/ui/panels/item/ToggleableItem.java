/*
 * Item switchable by id: getIds lists accepted ids, setById selects one.
 */
package ly.img.android.pesdk.ui.panels.item;

import java.util.Set;

public interface ToggleableItem<ITEM> {

  void setById(String selectedId);

  Set<String> getIds();
}
