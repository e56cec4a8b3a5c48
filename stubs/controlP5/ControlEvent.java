// Stands in for the controlP5 GUI library: what a control hands the sketch's controlEvent().
package controlP5;

public class ControlEvent {
  private final Controller source;

  ControlEvent(Controller source) {
    this.source = source;
  }

  /** A list is a group of items; a button is a controller. */
  public boolean isGroup() {
    return source instanceof DropdownList;
  }

  public boolean isController() {
    return !isGroup();
  }
}
