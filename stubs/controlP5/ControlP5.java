// Stands in for the controlP5 GUI library, which no registry reachable here serves: a small
// working replacement with only the members that the sketch calls.
package controlP5;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/** A window of controls. Its controls take input only while it was drawn in the latest frame. */
public class ControlP5 {
  final PApplet app;
  private final List<Controller> controllers = new ArrayList<Controller>();
  private boolean autoDraw = true;
  private int drawnFrame = -1;
  Textfield focus;

  public ControlP5(PApplet app) {
    this.app = app;
    app.registerMethod("mouseEvent", this);
    app.registerMethod("keyEvent", this);
    app.registerMethod("draw", this);
  }

  public Controller addButton(String name, float value, int x, int y, int w, int h) {
    return add(new Controller(this, name, value, x, y, w, h));
  }

  public Toggle addToggle(String name, boolean state, int x, int y, int w, int h) {
    return add(new Toggle(this, name, state, x, y, w, h));
  }

  public Textfield addTextfield(String name, int x, int y, int w, int h) {
    return add(new Textfield(this, name, x, y, w, h));
  }

  public DropdownList addDropdownList(String name, int x, int y, int w, int h) {
    return add(new DropdownList(this, name, x, y, w, h));
  }

  private <T extends Controller> T add(T c) {
    controllers.add(c);
    return c;
  }

  /** On, the window draws itself after the sketch's draw(); off, the sketch calls draw(). */
  public void setAutoDraw(boolean on) {
    if (on && !autoDraw) app.registerMethod("draw", this);
    if (!on && autoDraw) app.unregisterMethod("draw", this);
    autoDraw = on;
  }

  public void draw() {
    drawnFrame = app.frameCount;
    app.pushStyle();
    app.textSize(16);
    app.textAlign(PApplet.LEFT, PApplet.CENTER);
    for (Controller c : stacked()) c.draw(app);
    app.popStyle();
  }

  /** The controls from bottom to top: an open list lies over the others. */
  private List<Controller> stacked() {
    List<Controller> l = new ArrayList<Controller>(controllers);
    l.sort(Comparator.comparing(Controller::onTop));
    return l;
  }

  private boolean live() {
    return autoDraw || drawnFrame == app.frameCount;
  }

  public void mouseEvent(MouseEvent e) {
    int action = e.getAction();
    if (!live() || (action != MouseEvent.RELEASE && action != MouseEvent.WHEEL)) return;
    if (action == MouseEvent.RELEASE) focus = null;
    List<Controller> l = stacked();
    for (int i = l.size() - 1; i >= 0; i--) {
      Controller c = l.get(i);
      if (c.inside(e.getX(), e.getY())) {
        if (action == MouseEvent.WHEEL) c.scroll(e.getCount());
        else c.click(e.getX(), e.getY());
        return;
      }
    }
  }

  public void keyEvent(KeyEvent e) {
    if (live() && focus != null && e.getAction() == KeyEvent.TYPE) focus.type(e.getKey());
  }

  /** Calls the sketch's method of that name, if one is given, then its controlEvent(). */
  void fire(Controller source, String method, float value) {
    try {
      if (method != null) app.getClass().getMethod(method, int.class).invoke(app, (int) value);
      app.getClass().getMethod("controlEvent", ControlEvent.class)
          .invoke(app, new ControlEvent(source));
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }
}
