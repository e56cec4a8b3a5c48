// Stands in for the controlP5 GUI library: a switch that flips when clicked.
package controlP5;

import processing.core.PApplet;

public class Toggle extends Controller {
  private boolean state;

  Toggle(ControlP5 cp5, String name, boolean state, int x, int y, int w, int h) {
    super(cp5, name, 0, x, y, w, h);
    this.state = state;
  }

  public boolean getState() {
    return state;
  }

  @Override
  void click(int mx, int my) {
    state = !state;
  }

  @Override
  void draw(PApplet app) {
    app.stroke(0, 45, 90);
    app.fill(state ? app.color(0, 170, 255) : app.color(255));
    app.rect(x, y, w, h);
    app.fill(0);
    app.text(name, x + w + 10, y + h / 2);
  }
}
