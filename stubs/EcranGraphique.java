/**
 * EcranGraphique.java
 * *******************
 * 
 * Remplaçant de la classe EcranGraphique de la librairie du cours (EcranGraphique.jar),
 * écrit pour ce projet à partir de ses appels dans DessinBitmapEnConsole, sur AWT/Swing :
 * une fenêtre avec une zone de dessin. Le tracé se fait dans une image hors écran,
 * que flush() affiche dans la fenêtre.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class EcranGraphique {

	static JFrame fenetre;
	static JPanel zone;                  // zone de dessin dans la fenêtre
	static BufferedImage image;          // image hors écran où l'on trace
	static BufferedImage imageAffichee;  // ce que montre la zone, copié par flush()
	static Graphics2D trace;
	static Color couleurEffacement = Color.BLACK;
	static volatile int etatSouris = 0;
	static volatile int sourisX = 0;
	static volatile int sourisY = 0;

	public static void init(int x, int y, int tx, int ty, int txZone, int tyZone, String titre) {
		// Fenêtre titre de tx x ty placée en x,y, contenant une zone de dessin de txZone x tyZone :
		image = new BufferedImage(txZone, tyZone, BufferedImage.TYPE_INT_RGB);
		imageAffichee = new BufferedImage(txZone, tyZone, BufferedImage.TYPE_INT_RGB);
		trace = image.createGraphics();
		trace.setColor(Color.BLACK);
		etatSouris = 0;
		try {
			SwingUtilities.invokeAndWait(() -> {
				zone = new JPanel() {
					protected void paintComponent(Graphics g) {
						synchronized (imageAffichee) {
							g.drawImage(imageAffichee, 0, 0, null);
						}
					}
				};
				zone.setPreferredSize(new Dimension(txZone, tyZone));
				MouseAdapter souris = new MouseAdapter() {
					public void mousePressed(MouseEvent e) { position(e); etatSouris = 1; }
					public void mouseReleased(MouseEvent e) { position(e); etatSouris = 0; }
					public void mouseDragged(MouseEvent e) { position(e); }
					public void mouseMoved(MouseEvent e) { position(e); }
				};
				zone.addMouseListener(souris);
				zone.addMouseMotionListener(souris);
				fenetre = new JFrame(titre);
				fenetre.setLayout(new GridBagLayout());
				fenetre.add(zone);
				fenetre.setBounds(x, y, tx, ty);
				fenetre.setVisible(true);
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void position(MouseEvent e) {
		sourisX = e.getX();
		sourisY = e.getY();
	}

	public static void setColor(int r, int v, int b) {
		trace.setColor(new Color(r, v, b));
	}

	public static void drawPixel(int x, int y) {
		trace.fillRect(x, y, 1, 1);
	}

	public static void drawLine(int ax, int ay, int bx, int by) {
		trace.drawLine(ax, ay, bx, by);
	}

	public static void setClearColor(int r, int v, int b) {
		couleurEffacement = new Color(r, v, b);
	}

	public static void clear() {
		Color couleur = trace.getColor();
		trace.setColor(couleurEffacement);
		trace.fillRect(0, 0, image.getWidth(), image.getHeight());
		trace.setColor(couleur);
	}

	public static void setXorMode(boolean xor) {
		// En mode XOR, chaque pixel tracé devient pixel ^ couleur : tracer deux fois efface.
		if (xor) trace.setXORMode(Color.BLACK);
		else trace.setPaintMode();
	}

	public static void flush() {
		synchronized (imageAffichee) {
			image.copyData(imageAffichee.getRaster());
		}
		zone.repaint();
	}

	public static int getMouseState() {
		return etatSouris;
	}

	public static int getMouseX() {
		return sourisX;
	}

	public static int getMouseY() {
		return sourisY;
	}

	public static void exit() {
		fenetre.dispose();
	}
}
