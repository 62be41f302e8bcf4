/*
 * Drives DessinBitmapEnConsole.main with scripted keyboard answers on System.in, then checks the
 * colours of chosen pixels in EcranGraphique.imageAffichee, the copy made by flush(). The geometry
 * tests instead call the static vertex helpers directly. The tests share static state (System.in
 * and the EcranGraphique fields), and each run of main replaces the window and images from the one
 * before.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.swing.JFrame;
import org.junit.jupiter.api.Test;

/**
 * Tests de DessinBitmapEnConsole : chaque choix du menu passe par main (réponses sur System.in,
 * fenêtre 600 x 500, zone de dessin 560 x 420), puis la géométrie des sommets.
 */
class DessinBitmapEnConsoleTest {

	static final int NOIR = 0x000000, BLANC = 0xFFFFFF;

	static void saisies(String reponses) {
		// Window width 600 and height 500 come first, then the menu answers; "0" leaves the menu
		// and the final empty line answers the closing Return prompt.
		System.setIn(new ByteArrayInputStream(("600\n500\n" + reponses + "0\n\n").getBytes()));
	}

	static BufferedImage dessiner(String reponses) {
		saisies(reponses);
		DessinBitmapEnConsole.main(new String[0]);
		// This is the image as last copied by flush(), so anything drawn but never flushed is not
		// seen.
		return EcranGraphique.imageAffichee;
	}

	static void pixels(BufferedImage image, int couleur, int... xy) {
		for (int i = 0; i < xy.length; i += 2) {
			// getRGB returns ARGB, and the 0xFFFFFF mask drops the alpha byte, so an opaque red
			// reads as 0xFF0000.
			assertEquals(couleur, image.getRGB(xy[i], xy[i + 1]) & 0xFFFFFF, "pixel " + xy[i] + "," + xy[i + 1]);
		}
	}

	@Test
	void couleurDeTrace() {
		pixels(dessiner("1\n255\n0\n0\n2\n30\n40\n"), 0xFF0000, 30, 40);
	}

	@Test
	void pixel() {
		BufferedImage image = dessiner("2\n30\n40\n");
		pixels(image, NOIR, 30, 40);
		pixels(image, BLANC, 31, 40, 30, 41);
	}

	@Test
	void segment() {
		BufferedImage image = dessiner("3\n10\n20\n110\n20\n");
		pixels(image, NOIR, 10, 20, 60, 20, 110, 20);
		// 111,20 is one pixel past the segment's end at 110,20.
		pixels(image, BLANC, 60, 21, 111, 20);
	}

	@Test
	void rectangleTourne() {
		// 100 x 50 centré en 200,200, tourné d'un quart de tour : 50 de large, 100 de haut
		BufferedImage image = dessiner("4\n200\n200\n100\n50\n" + Math.PI / 2 + "\n");
		// After a quarter turn the half-width 25 lies along y and the half-height 50 along x' axis
		// swap, giving edges at 200±25 horizontally and 200±50 vertically.
		pixels(image, NOIR, 175, 200, 225, 200, 200, 150, 200, 250);
		pixels(image, BLANC, 250, 200, 200, 200);
	}

	@Test
	void cercle() {
		BufferedImage image = dessiner("5\n300\n200\n50\n");
		// Radius 50 around 300,200 puts the right, bottom and left points at 350,200, 300,250 and
		// 250,200.
		pixels(image, NOIR, 350, 200, 300, 250, 250, 200);
		pixels(image, BLANC, 300, 200);
	}

	@Test
	void ellipse() {
		BufferedImage image = dessiner("6\n300\n200\n80\n30\n0\n");
		// With no rotation, a = 80 runs along x (380 and 220) and b = 30 along y (230), so 300,280
		// lies outside.
		pixels(image, NOIR, 380, 200, 300, 230, 220, 200);
		pixels(image, BLANC, 300, 280, 300, 200);
	}

	@Test
	void polygoneRegulier() {
		// carré de rayon 100 centré en 300,200 : sommets (400,200) (300,300) (200,200) (300,100)
		BufferedImage image = dessiner("7\n300\n200\n100\n4\n0\n");
		// 350,250 is the midpoint of the edge from (400,200) to (300,300), and 250,150 is the
		// midpoint of the edge from (200,200) to (300,100).
		pixels(image, NOIR, 400, 200, 350, 250, 250, 150);
		pixels(image, BLANC, 300, 200);
	}

	@Test
	void objetsAuHasard() {
		BufferedImage image = dessiner("8\n30\n");
		int traces = 0;
		// The objects are placed at random, so the test only checks that at least one pixel is not
		// white.
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if ((image.getRGB(x, y) & 0xFFFFFF) != BLANC) traces++;
		assertTrue(traces > 0);
	}

	@Test
	void effacement() {
		// Choice 9 sets the clear colour to 0,0,255 and choice 10 clears, covering the segment at
		// 60,20 and both corners of the 560 x 420 zone.
		pixels(dessiner("3\n10\n20\n110\n20\n9\n0\n0\n255\n10\n"), 0x0000FF, 0, 0, 60, 20, 559, 419);
	}

	@Test
	void cercleALaSouris() throws Exception {
		// The previous window is kept so the loop waits for the new one that this run's init
		// creates.
		JFrame avant = EcranGraphique.fenetre;
		saisies("11\n");
		// main blocks while it waits for the mouse, so it runs on its own thread while the Robot
		// acts.
		Thread programme = new Thread(() -> DessinBitmapEnConsole.main(new String[0]));
		programme.start();
		while (EcranGraphique.fenetre == avant || !EcranGraphique.fenetre.isShowing()) Thread.sleep(50);
		Robot robot = new Robot();
		robot.setAutoDelay(100);
		robot.waitForIdle();
		Point zone = EcranGraphique.zone.getLocationOnScreen();
		robot.mouseMove(zone.x + 200, zone.y + 150);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// The drag passes 220, 240 and 260 on row 150, and the release at 260,150 gives a radius
		// of 60.
		for (int x = 220; x <= 260; x += 20) robot.mouseMove(zone.x + x, zone.y + 150);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// The 10-second timeout keeps a stalled drawing from hanging the test, and the assertFalse
		// then fails it.
		programme.join(10000);
		assertFalse(programme.isAlive());
		// cercle de centre 200,150 et de rayon 60 ; les croix du tracé XOR ont disparu
		pixels(EcranGraphique.imageAffichee, NOIR, 260, 150, 200, 210, 140, 150);
		// 268,150 lies just beyond the radius, and the other points lie inside the circle.
		pixels(EcranGraphique.imageAffichee, BLANC, 200, 150, 200, 140, 240, 140, 268, 150);
	}

	@Test
	void choixHorsMenuPuisQuitter() {
		PrintStream sortie = System.out;
		ByteArrayOutputStream texte = new ByteArrayOutputStream();
		System.setOut(new PrintStream(texte));
		try {
			dessiner("12\n");
		} finally {
			System.setOut(sortie);
		}
		// With limit -1 split keeps trailing pieces, so pieces minus one counts the prompts: once
		// before 12, once before 0.
		assertEquals(2, texte.toString().split("Que voulez vous faire", -1).length - 1);
		assertTrue(texte.toString().trim().endsWith("Return pour quitter"));
		assertFalse(EcranGraphique.fenetre.isDisplayable());
	}

	// Géométrie :

	static DessinBitmapEnConsole.Position2D position(double x, double y) {
		DessinBitmapEnConsole.Position2D p = new DessinBitmapEnConsole.Position2D();
		p.x = x;
		p.y = y;
		return p;
	}

	static void sommets(DessinBitmapEnConsole.Position2D [] sommets, double... xy) {
		assertEquals(xy.length / 2, sommets.length);
		for (int i = 0; i < sommets.length; i++) {
			// A tolerance of 1e-9 absorbs the rounding of cos and sin at PI / 2.
			assertEquals(xy[2 * i], sommets[i].x, 1e-9, "x du sommet " + i);
			assertEquals(xy[2 * i + 1], sommets[i].y, 1e-9, "y du sommet " + i);
		}
	}

	@Test
	void positionAvecRotation() {
		// Rotating the offset (10,0) by PI / 2 gives (0,10), so 100,110, and (0,10) gives (-10,0),
		// so 90,100.
		sommets(new DessinBitmapEnConsole.Position2D [] {
				DessinBitmapEnConsole.positionAvecRotation(position(100, 100), 10, 0, Math.PI / 2),
				DessinBitmapEnConsole.positionAvecRotation(position(100, 100), 0, 10, Math.PI / 2) },
				100, 110, 90, 100);
	}

	@Test
	void sommetsRectangleTourne() {
		DessinBitmapEnConsole.Rectangle2D rectangle = new DessinBitmapEnConsole.Rectangle2D();
		rectangle.c = position(10, 20);
		rectangle.tx = 4;
		rectangle.ty = 2;
		rectangle.rot = Math.PI / 2;
		// Half-sizes 2 and 1 swap axes under the quarter turn, so the x values are 10±1 and the y
		// values are 20±2.
		sommets(DessinBitmapEnConsole.sommets(rectangle), 9, 22, 9, 18, 11, 18, 11, 22);
	}

	@Test
	void sommetsCercleEtEllipseTournee() {
		DessinBitmapEnConsole.Cercle2D cercle = new DessinBitmapEnConsole.Cercle2D();
		cercle.c = position(10, 20);
		cercle.r = 5;
		sommets(DessinBitmapEnConsole.sommets(cercle, 4), 15, 20, 10, 25, 5, 20, 10, 15);
		DessinBitmapEnConsole.Ellipse2D ellipse = new DessinBitmapEnConsole.Ellipse2D();
		ellipse.c = position(10, 20);
		ellipse.a = 4;
		ellipse.b = 2;
		ellipse.rot = Math.PI / 2;
		// The first vertex at angle 0 is a = 4 along x, which the quarter turn moves to y:
		// (10,24).
		sommets(DessinBitmapEnConsole.sommets(ellipse, 4), 10, 24, 8, 20, 10, 16, 12, 20);
	}

	@Test
	void sommetsPolygoneRegulier() {
		DessinBitmapEnConsole.PolygoneRegulier2D polygone = new DessinBitmapEnConsole.PolygoneRegulier2D();
		polygone.c = position(10, 20);
		polygone.n = 3;
		polygone.r = 10;
		// The three vertices at angles 0, 2π/3 and 4π/3 with r = 10 give offsets (10,0) and
		// (-5,±5√3).
		sommets(DessinBitmapEnConsole.sommets(polygone), 20, 20, 5, 20 + 5 * Math.sqrt(3), 5, 20 - 5 * Math.sqrt(3));
	}
}
