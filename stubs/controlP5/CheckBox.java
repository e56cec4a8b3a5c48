// Stands in for the controlP5 GUI library: the sketch only declares check boxes.
package controlP5;

public class CheckBox {
}
