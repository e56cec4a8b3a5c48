// Stands in for the controlP5 GUI library: a one-line text field, typed into once clicked.
package controlP5;

import processing.core.PApplet;

public class Textfield extends Controller {
  private final StringBuilder text = new StringBuilder();

  Textfield(ControlP5 cp5, String name, int x, int y, int w, int h) {
    super(cp5, name, 0, x, y, w, h);
  }

  public String getText() {
    return text.toString();
  }

  @Override
  void click(int mx, int my) {
    cp5.focus = this;
  }

  /**
   * This stub ignores Enter; a controlP5 text field submits its text on Enter.
   */
  void type(char key) {
    if (key == PApplet.BACKSPACE) {
      if (text.length() > 0) text.setLength(text.length() - 1);
    } else if (key >= ' ' && key != PApplet.DELETE && key != PApplet.CODED) {
      text.append(key);
    }
  }

  @Override
  void draw(PApplet app) {
    app.noStroke();
    app.fill(0, 45, 90);
    app.rect(x, y, w, h);
    app.fill(255);
    app.text(text + (cp5.focus == this ? "_" : ""), x + 8, y + h / 2);
    app.fill(0);
    app.text(name, x, y + h + 14);
  }
}
