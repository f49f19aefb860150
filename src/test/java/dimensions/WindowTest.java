package dimensions;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WindowTest {
	
	Window w;
	
	// MouseEvent's class initialiser takes the toolkit lock, which the X event thread may hold while
	// it waits for that same initialiser once a window shows: initialise it before any window.
	static {
		MouseEvent.getMouseModifiersText(0);
	}
	
	@Before
	public void open(){
		w = new Window();
	}
	
	@After
	public void close(){
		w.dispose();
	}
	
	MouseEvent event(int id, int button, int x, int y){
		return new MouseEvent(w, id, 0, 0, x, y, 1, false, button);
	}
	
	void click(int button){
		w.getMouseListeners()[0].mouseClicked(event(MouseEvent.MOUSE_CLICKED, button, 0, 0));
	}
	
	void drag(int x, int y){
		w.getMouseMotionListeners()[0].mouseDragged(event(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, x, y));
	}
	
	// Right-button drag from (500,500) through the given points, then release.
	void rightDrag(int... xy){
		w.getMouseListeners()[0].mousePressed(event(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 500, 500));
		for(int i = 0; i < xy.length; i += 2)
			drag(xy[i], xy[i + 1]);
		w.getMouseListeners()[0].mouseReleased(event(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3, 0, 0));
	}
	
	boolean linked(Point a, Point b){
		for(Window.Link l: w.links)
			if((l.a == a && l.b == b) || (l.a == b && l.b == a)) return true;
		return false;
	}
	
	@Test
	public void leftClickAddsADimension(){
		click(MouseEvent.BUTTON3);
		assertEquals(1, w.points.size());
		assertTrue(w.links.isEmpty());
		
		click(MouseEvent.BUTTON1);
		assertEquals(2, w.points.size());
		assertTrue(linked(w.points.get(0), w.points.get(1)));
		
		rightDrag(600, 500);
		click(MouseEvent.BUTTON1);
		assertEquals(4, w.points.size());
		Point a = w.points.get(0), b = w.points.get(1), c = w.points.get(2), d = w.points.get(3);
		assertTrue(linked(a, b) && linked(a, c) && linked(b, d) && linked(c, d));
		assertEquals(new Point(600, 500), d);
		assertEquals(4, w.links.size());
		
		// No drag since the last click, so the copies now lie on their originals: still a cube's 12 edges.
		click(MouseEvent.BUTTON1);
		assertEquals(12, w.links.size());
	}
	
	@Test
	public void rightDragMovesTheNewestPoints(){
		click(MouseEvent.BUTTON1);
		rightDrag(510, 495, 530, 480);
		assertEquals(new Point(500, 500), w.points.get(0));
		assertEquals(new Point(530, 480), w.current.get(0));
		
		drag(700, 700);
		assertEquals(new Point(530, 480), w.current.get(0));
	}
	
	@Test
	public void paintDrawsLinksBlackOnWhite(){
		click(MouseEvent.BUTTON1);
		rightDrag(600, 500);
		BufferedImage image = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.RED);
		w.paint(g);
		assertEquals(0xFF000000, image.getRGB(550, 500));
		assertEquals(0xFFFFFFFF, image.getRGB(550, 600));
	}
}
