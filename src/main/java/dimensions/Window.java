/*
 * Grows a line drawing by repeated duplication in a Swing frame, starting from one point at
 * (500,500). Each left click copies every point, links each point to its copy, and copies every
 * existing link onto the copies. For example, one click turns 1 point into 2 with 1 link, and the
 * next turns them into 4 points and 4 links, a square. A right-button drag shifts only the copies
 * from the latest click. The listeners and paint share the points, current, links, pressed and
 * last fields.
 */
package dimensions;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JFrame;

public class Window extends JFrame{
	
	ArrayList<Point> points;
	/**
	 * Points moved by a right drag; holds the start point until the first left click.
	 */
	ArrayList<Point> current;
	ArrayList<Link> links;
	
	class Link {
		public Point a, b;
	}
	
	boolean pressed = false;
	Point last;
	
	public Window(){
		super("Lol");
		setSize(1000, 1000);
		setDefaultCloseOperation(EXIT_ON_CLOSE);		
		points = new ArrayList<>();
		current = new ArrayList<>();
		links = new ArrayList<>();

		// The same Point object goes in both lists, so dragging it also moves it in points.
		Point basic = new Point(500,500);
		points.add(basic);
		current.add(basic);	
		
		addMouseMotionListener(new MouseMotionListener() {
			
			@Override
			public void mouseMoved(MouseEvent event) {}
			
			// Right-button drag moves the most recently created points.
			@Override
			public void mouseDragged(MouseEvent event) {
				if(!pressed) return;
				if(last != null){
					for(Point p: current){
						// The offset is measured from the previous event, so each drag event moves
						// the points by that step only.
						int x = event.getPoint().x - last.x;
						int y = event.getPoint().y - last.y;
						p.x += x;
						p.y += y;
					}
					last = event.getPoint();
				}
				else{
					last = event.getPoint();
				}
				repaint();
			}
		});
		
		addMouseListener(new MouseListener() {
			
			@Override
			public void mouseReleased(MouseEvent event) {
				if(event.getButton() == MouseEvent.BUTTON3)
					pressed = false;
			}
			
			@Override
			public void mousePressed(MouseEvent event) {
				if(event.getButton() == MouseEvent.BUTTON3){
					pressed = true;
					last = event.getPoint();
				}
			}
			
			@Override
			public void mouseExited(MouseEvent event) {}
			
			@Override
			public void mouseEntered(MouseEvent event) {}
			
			// Left click duplicates every point, links each point to its copy
			// and links the copies the way the originals are linked.
			@Override
			public void mouseClicked(MouseEvent event) {
				if(event.getButton() != MouseEvent.BUTTON1) return;
				// Clearing this means a later drag moves only the new copies and leaves their
				// originals in place.
				current.clear();
				ArrayList<Point> toAdd = new ArrayList<>();
				for(Point p: points){
					Point other = new Point(p);
					current.add(other);
					toAdd.add(other);

					Link l = new Link();
					l.a = p;
					l.b = other;
					links.add(l);
				}
				
				ArrayList<Link> linksToAdd = new ArrayList<>();
				for(Point p: points){
					for(Link l: links){
						if(l.a == p){
							for(int i = 0; i < toAdd.size(); i++){
								Point p2 = toAdd.get(i);
								// Matches by index, not coordinates: toAdd.get(i) is the copy of points.get(i),
								// and a link to a fresh copy, whose end is not in points, matches nothing.
								if(points.get(i) != p) continue;
									for(int j = 0; j < toAdd.size(); j++){
										Point p3 = toAdd.get(j);
										if(points.get(j) != l.b) continue;
										Link a = new Link();
										a.a = p2;
										a.b = p3;
										linksToAdd.add(a);
									}
							}
						}
					}
				}
								 
				// New links are added after the loop because the loop over links would throw
				// ConcurrentModificationException if links changed during it.
				links.addAll(linksToAdd);
				System.out.println("lol");
				// Copies join points only after both loops, so the loops see just the originals.
				points.addAll(toAdd);
			}
		});
		
		setVisible(true);
	}
	
	public static void main(String[] args){
		new Window();
	}
	
	@Override
	public void paint(Graphics g){
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getSize().width, getSize().height);
		g.setColor(Color.black);
		for(Link l: links){
			g.drawLine(l.a.x, l.a.y, l.b.x,l.b.y);
		}
	}
	
}
