// Stands in for the controlP5 GUI library: a bar that opens a scrolling list of items below it.
package controlP5;

import java.util.ArrayList;
import java.util.List;

import processing.core.PApplet;

public class DropdownList extends Controller {
  private final Label caption = new Label(), valueLabel = new Label();
  private final List<String> names = new ArrayList<String>();
  private final List<Integer> values = new ArrayList<Integer>();
  private int background, active, itemHeight = 20, barHeight = 20, first;
  private float value;
  private boolean open;

  DropdownList(ControlP5 cp5, String name, int x, int y, int w, int h) {
    super(cp5, name, 0, x, y, w, h);
    caption.set(name);
  }

  public void setBackgroundColor(int color) {
    background = color;
  }

  public void setColorActive(int color) {
    active = color;
  }

  public void setItemHeight(int height) {
    itemHeight = height;
  }

  public void setBarHeight(int height) {
    barHeight = height;
  }

  public Label captionLabel() {
    return caption;
  }

  public Label valueLabel() {
    return valueLabel;
  }

  public void addItem(String name, int value) {
    names.add(name);
    values.add(value);
  }

  public void clear() {
    names.clear();
    values.clear();
    first = 0;
  }

  /** The value of the item picked last, 0 before any. */
  public float value() {
    return value;
  }

  /** The items that fit in h pixels. */
  private int rows() {
    return Math.min(names.size() - first, h / itemHeight);
  }

  @Override
  boolean onTop() {
    return open;
  }

  @Override
  int height() {
    return barHeight + (open ? rows() * itemHeight : 0);
  }

  @Override
  void click(int mx, int my) {
    if (my < y + barHeight) {
      open = !open;
      return;
    }
    int i = first + (my - y - barHeight) / itemHeight;
    value = values.get(i);
    valueLabel.set(names.get(i));
    open = false;
    cp5.fire(this, null, value);
  }

  @Override
  void scroll(int count) {
    first = Math.max(0, Math.min(first + count, names.size() - h / itemHeight));
  }

  @Override
  void draw(PApplet app) {
    app.noStroke();
    app.fill(0, 45, 90);
    app.rect(x, y, w, barHeight);
    Label shown = valueLabel.text.isEmpty() ? caption : valueLabel;
    app.fill(255);
    app.text(shown.text, x + 8 + shown.style().marginLeft, y + barHeight / 2 + shown.style().marginTop);
    if (!open) return;
    for (int r = 0; r < rows(); r++) {
      int top = y + barHeight + r * itemHeight;
      boolean over = inside(app.mouseX, app.mouseY) && app.mouseY >= top && app.mouseY < top + itemHeight;
      app.fill(over ? active : background);
      app.rect(x, top, w, itemHeight - 1);
      app.fill(0);
      app.text(names.get(first + r), x + 8, top + itemHeight / 2);
    }
  }
}
