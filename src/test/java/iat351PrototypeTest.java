/*
 * Runs the sketch in the same process and drives it with made-up clicks and typed keys at fixed
 * screen points, then checks its flags, room arrays and popup fields. start() launches the sketch
 * once for all tests and finds the running instance among the open frames. Before each test,
 * reset() brings back the library map and marks every hour booked, so each test frees only the
 * hours it needs. Every input helper ends in settle(), which waits until the sketch has drawn and
 * reacted before the next step or assertion.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import controlP5.Toggle;

/** Starts the sketch as main() does and drives it with clicks and keys where setup() puts things. */
public class iat351PrototypeTest {
  /**
   * Item indices within the location list (ALL, GALLERIA, LIBRARY) and the size list (ANY, SMALL),
   * as passed to pick().
   */
  static final int ALL = 0, GALLERIA = 1, LIBRARY = 2, ANY = 0, SMALL = 1;
  static iat351Prototype s;
  static boolean startedOnLibrary;

  @BeforeClass
  public static void start() throws Exception {
    iat351Prototype.main(new String[0]);
    // Polls every 50 ms and gives up after 600 tries, about 30 seconds, until a frame holds the
    // sketch and it has drawn at least two frames.
    for (int t = 0; s == null || s.frameCount < 2; t++) {
      assertTrue("the sketch did not start", t < 600);
      Thread.sleep(50);
      for (Frame frame : Frame.getFrames())
        for (Component c : ((JFrame) frame).getContentPane().getComponents())
          if (c instanceof iat351Prototype) s = (iat351Prototype) c;
    }
    // Read here, before the first reset() forces flag 0 on, so a test can still check the screen
    // the sketch starts on.
    startedOnLibrary = s.f.getFlag(0) && !s.f.getFlag(1);
  }

  /** Back to the library map with nothing open, and every hour of every room booked. */
  @Before
  public void reset() throws Exception {
    // Turns flag 0 on and flags 1 to 6 off. The tests use these flags as follows: 0 library map, 1
    // the other map, 2 SmartSearch, 3 room popup, 4 help, 5 the no-match notice, 6 the booking
    // notice.
    for (int i = 0; i < 7; i++) s.f.setFlag(i == 0, i);
    // A true value marks an hour as taken, so a filter search finds nothing until a test sets some
    // hour to false.
    for (boolean[] hours : s.times) Arrays.fill(hours, true);
    settle();
  }

  static void settle() throws InterruptedException {
    // Waits for two frames rather than one, so that at least one whole frame begins and ends after
    // the input.
    int frame = s.frameCount;
    while (s.frameCount < frame + 2) Thread.sleep(5);
  }

  static void click(int x, int y) throws Exception {
    long when = System.currentTimeMillis();
    int mask = InputEvent.BUTTON1_DOWN_MASK;
    // Press, release and click go straight to the sketch's handlers in the order AWT delivers
    // them; only the press carries the left-button mask.
    s.mousePressed(new MouseEvent(s, MouseEvent.MOUSE_PRESSED, when, mask, x, y, 1, false, 1));
    s.mouseReleased(new MouseEvent(s, MouseEvent.MOUSE_RELEASED, when, 0, x, y, 1, false, 1));
    s.mouseClicked(new MouseEvent(s, MouseEvent.MOUSE_CLICKED, when, 0, x, y, 1, false, 1));
    settle();
  }

  static void type(String text) throws Exception {
    for (char c : text.toCharArray())
      s.keyTyped(new KeyEvent(s, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
    settle();
  }

  /** Opens the list whose bar is at (x, y) and picks its item. */
  static void pick(int x, int y, int item) throws Exception {
    // The first click opens the list by its bar. The second hits item k at y + 75 + 30k; for
    // example, item 2 of the bar at 415 is clicked at 550.
    click(x + 100, y + 30);
    click(x + 100, y + 75 + 30 * item);
  }

  static void toggle(Toggle t, int y, boolean on) throws Exception {
    // Clicks only when the state differs, because each click flips the switch.
    if (t.getState() != on) click(1235, y + 25);
  }

  static void search(String number, int location, int size, int hour,
      boolean green, boolean editing, boolean team) throws Exception {
    click(1500, 130); // SmartSearch
    click(800, 290); // Room Number
    // Eight backspaces clear up to eight characters left from an earlier search before the number
    // is typed. An empty number leaves the field blank for a search by filters alone.
    type("\b\b\b\b\b\b\b\b" + number);
    pick(690, 415, location);
    pick(690, 505, size);
    pick(690, 595, hour);
    toggle(s.Gre, 584, green);
    toggle(s.Edi, 512, editing);
    toggle(s.Tea, 440, team);
    click(1300, 820); // Search
  }

  static void search(String number, int location) throws Exception {
    search(number, location, ANY, 0, true, true, true);
  }

  /** Room 7, "3660", medium, free at 3:00 and 9:00 only, opened by its marker. */
  static void openRoom7() throws Exception {
    // Size index 2 shows as "Medium 4-6", and hours 3 and 9 are the room's only free hours, so the
    // popup's hour list holds 3 and then 9.
    s.roomSizes[7] = 2;
    s.times[7][3] = s.times[7][9] = false;
    click(1257, 688);
  }

  @Test
  public void startsOnTheLibraryMapWithLiveButtons() throws Exception {
    assertTrue(startedOnLibrary);
    click(1500, 130); // SmartSearch
    assertTrue(s.f.getFlag(2));
  }

  @Test
  public void edgeStripsSwitchMaps() throws Exception {
    click(1850, 540);
    assertTrue(s.f.getFlag(1));
    assertFalse(s.f.getFlag(0));
    click(80, 540);
    assertTrue(s.f.getFlag(0));
    assertFalse(s.f.getFlag(1));
  }

  @Test
  public void markerOpensPopupWithItsFreeHours() throws Exception {
    openRoom7();
    assertTrue(s.f.getFlag(3));
    assertEquals("3660", s.roomTitle);
    assertEquals("Medium 4-6", s.roomSize);
    pick(1318, 315, 1);
    assertEquals(9, (int) s.popupTimeList.value());
  }

  @Test
  public void bookingTakesTheHourOffTheList() throws Exception {
    openRoom7();
    pick(1318, 315, 0);
    click(650, 780); // Book
    // The booked hour is marked taken again, so after reopening the popup, item 0 of the list is
    // 9.
    assertTrue(s.times[7][3]);
    assertTrue(s.f.getFlag(6));
    assertFalse(s.f.getFlag(3));
    click(960, 605); // OK
    assertFalse(s.f.getFlag(6));
    click(1257, 688); // room 7's marker again
    pick(1318, 315, 0);
    assertEquals(9, (int) s.popupTimeList.value());
  }

  @Test
  public void searchByRoomNumber() throws Exception {
    search("3658", ALL);
    assertTrue(s.f.getFlag(3));
    assertEquals("3658", s.roomTitle);
    reset();
    search("9999", ALL);
    assertTrue(s.f.getFlag(5));
    assertFalse(s.f.getFlag(2));
    click(960, 605); // OK
    assertFalse(s.f.getFlag(5));
  }

  @Test
  public void searchByFiltersOpensFirstFreeRoom() throws Exception {
    // Freeing hour 2 of room 14, titled "3210", makes it the first match in the Galleria; without
    // it, the second search below finds no free room.
    s.times[14][2] = false;
    search("", GALLERIA, ANY, 2, true, true, true);
    assertTrue(s.f.getFlag(3));
    assertEquals("3210", s.roomTitle);
    reset();
    search("", GALLERIA, ANY, 2, true, true, true);
    assertTrue(s.f.getFlag(5));
    reset();
    s.roomSizes[14] = 2;
    s.roomSizes[15] = 1;
    s.times[14][2] = s.times[15][2] = false;
    // Room 14 is now medium, so the small-size filter skips it and picks room 15, "3220".
    search("", GALLERIA, SMALL, 2, true, true, true);
    assertEquals("3220", s.roomTitle);
  }

  @Test
  public void closeClosesSmartSearchAndPopup() throws Exception {
    click(1500, 130);
    click(1540, 147); // Close
    assertFalse(s.f.getFlag(2));
    openRoom7();
    click(1540, 147);
    assertFalse(s.f.getFlag(3));
  }

  @Test
  public void helpHidesTheMapUntilBack() throws Exception {
    click(1728, 134); // Help
    assertTrue(s.f.getFlag(4));
    // This marker lies under the help page, so the click must not open a popup.
    click(865, 568); // room 0's marker, behind the help page
    assertFalse(s.f.getFlag(3));
    click(1770, 225); // Back
    assertFalse(s.f.getFlag(4));
    assertTrue(s.f.getFlag(0));
  }

  @Test
  public void locationRangesSplitRoomsBetweenMaps() throws Exception {
    search("3670", GALLERIA);
    assertEquals("3670", s.roomTitle);
    reset();
    search("3670", LIBRARY);
    assertTrue(s.f.getFlag(5));
    reset();
    search("3668", GALLERIA);
    assertTrue(s.f.getFlag(5));
  }

  @Test
  public void toggledOffRoomTypesAreSkipped() throws Exception {
    String[] expected = { "Video Production", "3815 Bottom Right", "3662" };
    boolean[][] toggles = { { true, true, true }, { false, true, true }, { false, false, true } };
    for (int c = 0; c < 3; c++) {
      reset();
      // Rooms 0, 3 and 8 are free at hour 1. Each pass turns off one more toggle, and the match
      // moves from room 0 to room 3 to room 8.
      s.times[0][1] = s.times[3][1] = s.times[8][1] = false;
      search("", ALL, ANY, 1, toggles[c][0], toggles[c][1], toggles[c][2]);
      assertEquals(expected[c], s.roomTitle);
    }
    reset();
    s.times[8][1] = false;
    // With only room 8 free and every toggle off, nothing matches.
    search("", ALL, ANY, 1, false, false, false);
    assertTrue(s.f.getFlag(5));
    reset();
    s.times[6][1] = false;
    // With only room 6 free and the team toggle off, nothing matches.
    search("", ALL, ANY, 1, true, true, false);
    assertTrue(s.f.getFlag(5));
  }
}
