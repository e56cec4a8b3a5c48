import controlP5.CheckBox;
import controlP5.ControlEvent;
import controlP5.ControlP5;
import controlP5.DropdownList;
import controlP5.Textfield;
import controlP5.Toggle;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class iat351Prototype extends PApplet {

/** A Flags objects stores a number of boolean flags, accessable by index. */
class Flags {
  //variable for holding flags.
  private boolean flags[];
  
  //empty constructor.
  Flags() {
    // With no length given, every index is out of range.
    this.flags = new boolean[]{};
  }
  
  //constructor, with length parameter of array.
  Flags( int l ) {
    // Indexes outside 0 to l-1 throw ArrayIndexOutOfBoundsException in setFlag and getFlag.
    this.flags = new boolean[l];
    
    //initialise all flags to false.
    for(int i = 0; i < this.flags.length; i++) {
      this.flags[i] = false; 
    }
  }
  
  //sets a flag by index, and prints value to console.
  public void setFlag(boolean val, int index) {
    this.flags[index] = val;
    println("Flag: " + index + " set: " + val );
  }
  
  //returns state of flag by index.
  public boolean getFlag(int index) {
    return this.flags[index];
  }
}	
//ControlP5 variables.
ControlP5 searchWindow, popupWindow, defaultWindow, cWindow, closeHelp, closeEr;

//Font variables.
PFont roomNo, roomSz;

//Other variables.
PImage help;
Textfield search;
String roomTitle = "";
String roomSize;
PImage libraryMap;
PImage roomBooked;
PImage error;
PImage galleriaMap;
PImage popupImage;
PImage smartSearchImage;
PImage infoBox;
PImage helpPage;
int currentIndex;

//declaring a flag object.
Flags f;

//dropdown lists.
DropdownList locationList, sizeList, timeList, popupTimeList;

//Self explanatory
boolean[][] times;
int[][] roomCoords;
String[] roomNames;
int[] roomSizes;

//variable for background
public int myColorRect = 200;
public int myColorBackground = 100;

//width and height of the popup
int popX, popY;
	//toggle button variable and checkbox
	Toggle Gre, Tea, Edi, Ava;
	CheckBox avail, rooms;
//Setup and initialisation.
public void setup()
{
	//loading 
	roomBooked = loadImage("room_booked.png");
	help = loadImage("help-page.jpg");
	error = loadImage("noRoomsFound.png");
	roomNo = createFont("DIN BLACK.tff", 60);
	roomSz = createFont("DINL___.TFF", 48);
  	
  	//intialise flags with length of array: [libraryShown, galleriaShown, smartsearchOpen, popupOpen, helpOpen, errorOpen, bookedOpen].
  	f = new Flags(7);
  	
  	//roomCoords is an array of ints in the format {x, y}.
  	roomCoords = new int[28][2];
  	
  	//roomNames is an array of text strings, to be diplayed when the popup appears.
  	roomNames = new String[28];
  	
  	//times is a 2D array of booleans. This represents the state of all the rooms at the intervals based on the time.
  	times = new boolean[28][24];
  	
  	//roomSizes is an array of ints, to represent the size of the room; 1 = small, 2 = medium, 3 = large.
  	roomSizes = new int[28];
  	
  	//first 6 rooms are the editing studios.
  	roomSizes[0] = 3;
  	roomSizes[1] = 2;
  	roomSizes[2] = 1;
  	roomSizes[3] = 1;
  	roomSizes[4] = 1;
  	roomSizes[5] = 1;
  	
  	//generate a random number (1 or 2), to randomise room size.
  	for (int i = 6; i<roomSizes.length; i++)
  		roomSizes[i] = PApplet.parseInt(random(1,3));
  	
  	roomNames[0] = "Video Production";
  	roomNames[1] = "Sound Room";
  	roomNames[2] = "3815 Top Right";
  	roomNames[3] = "3815 Bottom Right";
  	roomNames[4] = "3815 Bottom Left";
  	roomNames[5] = "3815 Top Left";
  	roomNames[6] = "3658";
  	roomNames[7] = "3660";
  	roomNames[8] = "3662";
  	roomNames[9] = "3664";
  	roomNames[10] = "3666";
  	roomNames[11] = "3668";
  	roomNames[12] = "3670";
  	roomNames[13] = "3240";
  	roomNames[14] = "3210";
  	roomNames[15] = "3220";
  	roomNames[16] = "3225";
  	roomNames[17] = "3262";
  	roomNames[18] = "3264";
  	roomNames[19] = "3266";
  	roomNames[20] = "3325";
  	roomNames[21] = "3315";
  	roomNames[22] = "3320";
  	roomNames[23] = "3365";
  	roomNames[24] = "3370";
  	roomNames[25] = "3165";
  	roomNames[26] = "3086";
  	roomNames[27] = "3062";
  	
  	//populate the times array with random data. True means booked.
  	for (int x = 0; x < times.length; x++){
		for (int y = 0; y < times[x].length; y++){
			// random(0,2) truncates to 0 or 1, so each slot is booked about half the time.
			if (PApplet.parseInt(random(0,2))==0)
				times[x][y] = true;
			else
				times[x][y] = false;
		}
	}
	
	//each array in the 2D array represents the coords for the specific room.
	roomCoords[0][0]=858;
	roomCoords[0][1]=561;
	
	roomCoords[1][0]=888;
	roomCoords[1][1]=612;
	
	roomCoords[2][0]=861;
	roomCoords[2][1]=642;
	
	roomCoords[3][0]=860;
	roomCoords[3][1]=668;
	
	roomCoords[4][0]=825;
	roomCoords[4][1]=666;
	
	roomCoords[5][0]=826;
	roomCoords[5][1]=641;
	
	roomCoords[6][0]=1253;
	roomCoords[6][1]=537;
	
	roomCoords[7][0]=1250;
	roomCoords[7][1]=681;
	
	roomCoords[8][0]=1281;
	roomCoords[8][1]=683;
	
	roomCoords[9][0]=1307;
	roomCoords[9][1]=684;
	
	roomCoords[10][0]=1330;
	roomCoords[10][1]=686;
	
	roomCoords[11][0]=1351;
	roomCoords[11][1]=687;
	
	roomCoords[12][0]=1376;
	roomCoords[12][1]=687;
	
	roomCoords[13][0]=558;
	roomCoords[13][1]=618;
	
	roomCoords[14][0]=569;
	roomCoords[14][1]=648;
	
	roomCoords[15][0]=648;
	roomCoords[15][1]=626;
	
	roomCoords[16][0]=671;
	roomCoords[16][1]=619;
	
	roomCoords[17][0]=826;
	roomCoords[17][1]=612;
	
	roomCoords[18][0]=847;
	roomCoords[18][1]=615;
	
	roomCoords[19][0]=878;
	roomCoords[19][1]=616;
	
	roomCoords[20][0]=1132;
	roomCoords[20][1]=612;
	
	roomCoords[21][0]=1122;
	roomCoords[21][1]=639;
	
	
	roomCoords[22][0]=1151;
	roomCoords[22][1]=638;
	
	roomCoords[23][0]=1300;
	roomCoords[23][1]=648;
	
	roomCoords[24][0]=1330;
	roomCoords[24][1]=648;
	
	roomCoords[25][0]=754;
	roomCoords[25][1]=807;
	
	roomCoords[26][0]=1120;
	roomCoords[26][1]=828;
	
	roomCoords[27][0]=1128;
	roomCoords[27][1]=850;
	
	println(roomCoords.length);
	//start on the library map.
	f.setFlag(true, 0);
	
	//loading stuff.
	libraryMap = loadImage("main-page1.jpg");
	galleriaMap = loadImage("main-page2.jpg");
	popupImage = loadImage("pop_up_window.png");
	smartSearchImage = loadImage("smart_Search.png");
	infoBox = loadImage("key_map.png");
	
	//popup size.
	popX = popupImage.width*2/3;
    // The popup is drawn at two thirds of the image's size and centred in draw() using
    // (width-popX)/2.
    popY = popupImage.height*2/3;
    
    //window size yo.
    size (1920, 1080);
    
    
    //declaring windows.
    closeHelp = new ControlP5(this);
    defaultWindow = new ControlP5(this);
    searchWindow = new ControlP5(this);
    cWindow = new ControlP5(this);

    //Buttons yo. Check docs if confused.
    Ava = searchWindow.addToggle("Available", true, 1210, 270, 50, 50);
    closeHelp.addButton("Back",128.0f,1720,200,100,50);
    closeHelp.setAutoDraw(false);
    cWindow.addButton("Close",128.0f,1510,117,60,60);
    defaultWindow.addButton("SmartSearch",128.0f,1397,101,216,66);
    defaultWindow.addButton("Help",128.0f,1620,101,216,66);
    Tea = searchWindow.addToggle("Team Rooms", true, 1210, 440, 50, 50);
    Edi = searchWindow.addToggle("Editing Suite", true, 1210, 512, 50, 50);
    Gre = searchWindow.addToggle("Green Room", true, 1210, 584, 50, 50);
    
    search = searchWindow.addTextfield("Room Number", 690, 260, 360, 60);
    
    searchWindow.addButton("Search",128.0f,1180,770,370,110);
    
    closeEr = new ControlP5(this);
    closeEr.addButton("OK",128.0f,width/2-50,height/2+40,100,50);
    closeEr.setAutoDraw(false);

    String[] hours;
    
    //dropdown list.
    timeList = searchWindow.addDropdownList("Time", 690, 595, 250, 120);
    hours = new String[24];
	for(int i = 0; i < hours.length; i++)
		hours[i] = i+":00";  
		
	// timeList and popupTimeList start with all 24 hours. popupTimeList is rebuilt by setTime
	// whenever a room is chosen.
	customize(timeList, hours, "Time");
	
	//dropdown list.
	sizeList = searchWindow.addDropdownList("Size", 690, 505, 250, 120);
	String[] sizes = new String[]{ "ANY", "SMALL", "MEDIUM", "LARGE" };
	customize(sizeList, sizes, "Size");
	
    popupWindow = new ControlP5(this);
    popupWindow.addButton("Book",128.0f ,368,693,580,170);
    
    searchWindow.setAutoDraw(false);
    popupWindow.setAutoDraw(false);
    defaultWindow.setAutoDraw(false);
   
    locationList = searchWindow.addDropdownList("Location", 690, 415, 250, 120);
	String[] locations = new String[]{ "ALL", "GALLERIA", "LIBRARY" };
	customize(locationList, locations, "Location");
	
	popupTimeList = popupWindow.addDropdownList("Time", 1318, 315, 250, 120);
	hours = new String[24];
	for(int i = 0; i < hours.length; i++)
		hours[i] = i+":00";
	customize(popupTimeList, hours, "Time");
	
	cWindow.setAutoDraw(false);

    
}

//Main loop.
	public void draw()
	{
		fill(27, 167, 166);
		
		if (f.getFlag(0)){
			image(libraryMap, 0, 0, libraryMap.width, libraryMap.height);
			textFont(roomSz);
			text("Library", 400, 90);
		}
		if (f.getFlag(1))
	    {
	    	image(galleriaMap, 0, 0, libraryMap.width, libraryMap.height);
	    	textFont(roomSz);
	    	text("Galleria", 400, 90);
	    }
	    
	   // The key map is drawn at one eighth of its size in the bottom-left corner.
	   int wi = infoBox.width/8;
	   int he = infoBox.height/8;
	    
	    image(infoBox, 0,height-he, wi, he);
	    //Smart search
	    if(f.getFlag(2))
	    {
	    	int x1= (width-popX)/2;
			int y1= (height-popY)/2;
	    	image(smartSearchImage, x1, y1, popX, popY);
	    	searchWindow.draw();
	    }
	    //Popup window.
	    if (f.getFlag(3))
	    {
	    	int x1= (width-popX)/2;
			int y1= (height-popY)/2;
	    	image(popupImage, x1, y1, popX, popY);
	    	popupWindow.draw();

		    noStroke();
			fill(62,107,109);
			rect(633,135,166,64);
			rect(635,358,250,60);
			stroke(1);
			fill(255);
			textFont(roomNo);
		    text(roomTitle, 633, 190);
		    textFont(roomSz);
		    // roomSize is only set together with flag 3, so it is never null while this block
		    // runs.
		    text(roomSize, 640, 400);
	    }
	    if (f.getFlag(4)) 
	    {
	    	image(help, 0, 0);
	    	closeHelp.draw();
	    }
	    // The main buttons show only when no overlay is open. The error box brings its own OK
	    // button, and smart search or the popup gets the Close button.
	    if (!f.getFlag(2) && !f.getFlag(3) && !f.getFlag(5))
	    {
	    	defaultWindow.draw();
	    }
	    else if (f.getFlag(5))
	    {
	    	image(error, width/2-200, height/2-150);
	    	closeEr.draw();
	    }
	    else
	    {
	    	cWindow.draw();
	    }
	    
	    
	    if (f.getFlag(6))
	    {
	    	int x = width/2-roomBooked.width/2;
	    	int y = height/2-roomBooked.height/2;
	    	image(roomBooked, x, y);
	    	// closeEr is shared by the error box and the booked notice, which is why OK clears
	    	// both flags 5 and 6.
	    	closeEr.draw();
	    }
	    
	    
	}



//Customize dropdown lists.
    public void customize(DropdownList ddl, String[] items, String label) {
	  ddl.setBackgroundColor(color(190));
	  ddl.setItemHeight(30);
	  ddl.setBarHeight(60);
	  ddl.captionLabel().set(label);
	  ddl.captionLabel().style().marginTop = 3;
	  ddl.captionLabel().style().marginLeft = 3;
	  ddl.valueLabel().style().marginTop = 3;
	  for (int j=0 ; j < items.length; j++) {
	    ddl.addItem(items[j], j);
	  }
	  ddl.setColorActive(color(255, 128));
	}
	
	public void setTime(DropdownList ddl, boolean[] booked) {
	  ddl.clear();
	  for (int j=0 ; j < booked.length; j++) {
	  	if (booked[j] == false) ddl.addItem(j+":00", j);
	  }
	}

    public void controlEvent(ControlEvent theEvent) {
	  if(theEvent.isGroup()) {
	    // check if the Event was triggered from a ControlGroup
	  } 
	  else if(theEvent.isController()) {
	  }
	}
	
	
	public void SmartSearch(int val) 
	{
		f.setFlag(true, 2);
		// Flag 5 is cleared so the error box does not stay over the smart search.
		f.setFlag(false, 5);
	}
	
	public void Close(int val) 
	{
		f.setFlag(false,2);
		f.setFlag(false, 3);
	}
	public void Back(int val) 
	{
		f.setFlag(false,4);
		f.setFlag(true,0);
	}
	
	
	
	
	/**
	 * ControlP5 calls the public method whose name matches a controller's name. Renaming the
	 * Search, Book, OK, Help, Back, Close or SmartSearch buttons means renaming their handlers
	 * too.
	 */
	public void Search(int val)
	{
		String r = search.getText();
		boolean g = Gre.getState();
		boolean e = Edi.getState();
		boolean t = Tea.getState();
		// Dropdown values are the item indices set in customize(). So time is the hour 0-23,
		// location is 0 ALL, 1 GALLERIA or 2 LIBRARY, and size is 0 ANY or 1-3, which matches
		// roomSizes.
		int time = PApplet.parseInt(timeList.value());
		int location = PApplet.parseInt(locationList.value());
		int size = PApplet.parseInt(sizeList.value());
		
		//search loop setters
		int begin = 0;
		int end = roomNames.length;
		
		// The galleria searches indices 12-27, the library searches 0-11, and ALL keeps 0-27.
		if (location != 0){
			if (location == 1) { end = roomNames.length; begin=12; }
			else end = 12;
		}
		
		//Initial flag for search.
		int gotIt = 0;
		println("test");
		println(r.equals(""));
		//var to store index.
		int index = 0;
		println(r);
		//search by name if a string was given, otherwise by the filters.
		for(int i = begin; i<end; i++)
		{
			// A typed room number must equal a roomNames entry exactly, case included. Only rooms
			// inside the location range are compared.
			if (!r.equals(""))
			{
				
				if (r.equals(roomNames[i]))
				{
					// The first hit in index order ends the search. index only has meaning when
					// gotIt is 1.
					gotIt = 1;
					index = i;
					break;
				}
			}
			else
			{
				println(i + ": index");
				
				println("Got here");
				if (!g && i == 0) i++;
				else if (i == 0 && times[i][time] == false) 
				{
					println(times[i][time]);
					gotIt = 1;
					index = i;
					break;
				}
				println("Got here");
				if (!e && i < 6) i = 6;
				else if (i < 6 && times[i][time] == false) 
				{
					gotIt = 1;
					index = i;
					break;
				}
				
				println("Got here");
		

				if (!t && i > 5) i = 27;
				else if (times[i][time] == false && size == 0) 
				{
					gotIt = 1;
					index = i;
					break;
				}
				else if (times[i][time] == false && size == roomSizes[i])
				{
					gotIt = 1;
					index = i;
					break;
				}
				
			}
			
		
		}
		println("searching done");
		//if we have a successful search
		if (gotIt != 0)
		{
			//set proper flags
			f.setFlag(false,2);
			f.setFlag(true,3);
			// setTime lists only the free hours of the chosen room, so popupTimeList item values stay
			// hour numbers that Book can use to index times.
			setTime(popupTimeList, times[index]);
			roomTitle = roomNames[index];
			if (roomSizes[index]==1) roomSize = "Small 2-4";
			else if (roomSizes[index]==2) roomSize = "Medium 4-6";
			else roomSize = "Large 6-8";
			currentIndex = index;
		}
		//if search fails
		else
		{
			f.setFlag(true, 5);
			f.setFlag(false, 2);
		}
		
		
		
		println(Gre.getState());
		println(Edi.getState());
		println(Tea.getState());
		println(timeList.value());
	}
	
	
		public void Book(int val)
	{

		// popupTimeList.value() is an hour from 0 to 23 set by setTime. Marking it true removes
		// that hour from popupTimeList the next time the popup opens.
		times[currentIndex][PApplet.parseInt(popupTimeList.value())] = true;
		f.setFlag(false, 3);
		f.setFlag(true, 6);
	}
	
	public void OK(int val)
	{
		f.setFlag(false, 5);
		f.setFlag(false, 6);
	}
	
	public void Help(int val) 
	{
		// Help clears both map flags, and Back always returns to the library map.
		f.setFlag(false,0);
		f.setFlag(false,1);
		f.setFlag(true, 4);
	}
  
  
  public void mouseClicked(){
	
	  
	  println("" + mouseX + ", " + mouseY);
	  
	  //decl.
	  int selected = -1;
	  int found = 0;
	  
	  //range of rooms to check.
	  int begin = 0;
	  int end = 0;
	  
	  //if the popup window isn't open, check for against coords for the different maps.
	  if(!this.f.getFlag(2) && !this.f.getFlag(3)){
		//if on the galleria map, only check for galleria points.
		if(this.f.getFlag(1))
		{
			//check for the last 16 coords.
			begin = 12;
			// Galleria markers are indices 12-27 here and library markers are 0-11 below. The help
			// page gives an empty range, so no marker can be hit behind it.
			end = roomCoords.length;
		}
		//check for library points.
	    else if(this.f.getFlag(0))
	    {
	    	begin = 0;
	    	end = 12;
	    }
	    else if(this.f.getFlag(4))
	    {
	    	begin=roomCoords.length;
	    	end = begin;
	    }
  	}
	else
	{
		// The range is empty while smart search or the popup is open, so clicks there never select
		// a marker.
		begin = 0; end = 0; found = 0;
	}
    

    //for every room coord in the range.
    for(int k = begin; k<end; k++){
    	//storing the centre of the room marker.
    	float x2 = roomCoords[k][0]+7.5f;
    	float y2 = roomCoords[k][1]+7.5f;
    	
    	
    	//if distance is at most 15, in x^2 + y^2 = r^2.
    	if (sqrt( pow(x2-(mouseX),2) + pow(y2-(mouseY), 2) ) <= 15 ){
    		//saved the index of room.
    		selected = k;
    		//flag for found.
    		found = 1;
    	}
    	
    	  
    }
    //if we have selected a room.
    if (found != 0){
		//open popup.
		f.setFlag(true,3);
		roomTitle = roomNames[selected];
		setTime(popupTimeList, times[selected]);
		if (roomSizes[selected]==1) roomSize = "Small 2-4";
		else if (roomSizes[selected]==2) roomSize = "Medium 4-6";
		else roomSize = "Large 6-8";
		
		currentIndex = selected;
	}
    
	
	if (f.getFlag(0)){
		// A right-edge strip 165 px wide and 276 px tall (height/2 ± 138) switches to the
		// galleria. The else-if keeps the same click from switching straight back.
		if (mouseX < width && mouseX > width-165){
			int top = height/2-138;
			int bottom = height/2+138;
			if(mouseY < bottom && mouseY > top){
				println("click!");
				f.setFlag(true, 1);
				f.setFlag(false,0);
			}
		
		}
	}
	else if (f.getFlag(1)) {
		// A left-edge strip of the same size returns to the library.
		if(mouseX < 165 && mouseX > 0){
			int top = height/2-138;
			int bottom = height/2+138;
			if(mouseY < bottom && mouseY > top){
				println("click!");
				f.setFlag(true, 0);
				f.setFlag(false,1);
			}
		}
	}
	
	
	
  }
  public static void main(String args[]) {
    // The last argument must match this class name. --present runs the sketch full screen.
    PApplet.main(new String[] { "--present", "--bgcolor=#666666", "--hide-stop", "iat351Prototype" });
  }
}
