/*
 * Key for an item built from its parts, a symbol character, a name and a tag; its hash combines
 * the symbol, tag and name.
 */
package unnamed;

import java.util.List;

public class ItemKey {

  public final List<ItemPart> items;
  public final char symbol;
  public final double weight;
  public final String name;
  public final String tag;

  /**
   * size is not stored; the width argument is kept as weight.
   */
  public ItemKey(List<ItemPart> items, char symbol, double size, double width, String name, String tag) {
    this.items = items;
    this.symbol = symbol;
    this.weight = width;
    this.name = name;
    this.tag = tag;
  }

  public static int combinedHash(char symbol, String tag, String name) {
    int i = OutlineHelper.hashWithOffset(tag, symbol * 31, 31);
    // name must be non-null, since its hashCode is called.
    return i + name.hashCode();
  }

  @Override public int hashCode() {
    return combinedHash(symbol, tag, name);
  }
}
