// Stands in for the controlP5 GUI library: a list's caption or value, with its margins.
package controlP5;

public class Label {
  /** The label's margins in pixels. */
  public static class Style {
    public int marginTop, marginLeft;
  }

  String text = "";
  private final Style style = new Style();

  public void set(String text) {
    this.text = text;
  }

  public Style style() {
    return style;
  }
}
