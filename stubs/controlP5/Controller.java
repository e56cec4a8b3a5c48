// Stands in for the controlP5 GUI library: a control, and as it is, a button.
package controlP5;

import processing.core.PApplet;

public class Controller {
  final ControlP5 cp5;
  final String name;
  final float value;
  final int x, y, w, h;

  Controller(ControlP5 cp5, String name, float value, int x, int y, int w, int h) {
    this.cp5 = cp5;
    this.name = name;
    this.value = value;
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
  }

  boolean onTop() {
    return false;
  }

  /** The height that takes clicks. */
  int height() {
    return h;
  }

  boolean inside(int mx, int my) {
    return mx >= x && mx < x + w && my >= y && my < y + height();
  }

  /** A button calls the sketch's method of its own name with its value. */
  void click(int mx, int my) {
    cp5.fire(this, name, value);
  }

  void scroll(int count) {
  }

  void draw(PApplet app) {
    app.noStroke();
    app.fill(0, 45, 90);
    app.rect(x, y, w, h);
    app.fill(255);
    app.text(name, x + 8, y + h / 2);
  }
}
