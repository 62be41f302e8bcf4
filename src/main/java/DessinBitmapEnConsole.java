/**
 * DessinBitmapEnConsole.java
 * **************************
 * 
 * Bibliothèque didactique de tracé de divers objets élémentaires sur un écran
 * graphique, à l'aide de la librairie : EcranGraphique.jar
 */
public class DessinBitmapEnConsole {

	// Types :
	// *******

	// Type couleur :
	public static class Couleur { 
		public int r = 0;	// composante rouge [0–255]
		public int v = 0;	// composante verte [0–255]
		public int b = 0;	// composante bleue [0–255]
	};
	
	// Types géométrie 2D :
	public static class Position2D { 
		public double x = 0; // abscisse de la position [0–TXECRANGRAPHIQUE-1]
		public double y = 0; // ordonnée de la position [0–TYECRANGRAPHIQUE-1]
	};
		
	public static class Position { 
		public int x = 0; // abscisse de la position [0–TXECRANGRAPHIQUE-1]
		public int y = 0; // ordonnée de la position [0–TYECRANGRAPHIQUE-1]
	};

	// Types objets grapghiques :
	public static class Pixel { 
		public Position2D pos = new Position2D(); // position du pixel
	}
	
	public static class Segment2D { 
		public Position2D si = new Position2D(); // sommet initial du segment de droite
		public Position2D sf = new Position2D(); // sommet final du segment de droite
	}
	
	public static class Rectangle2D { 
		public Position2D c = new Position2D(); // centre du rectangle
		public double tx = 1;                   // largeur du rectangle (axe x)
		public double ty = 1;                   // hauteur du rectangle (axe y)
		/**
		 * Passed straight to Math.cos and Math.sin, so it is in radians.
		 */
		public double rot = 0;                  // rotation du rectangle [0–2 pi [
	}
	
	public static class Cercle2D { 
		public Position2D c = new Position2D(); // centre du cercle
		public double r = 1;                    // rayon du cercle
	}

	public static class Ellipse2D { 
		public Position2D c = new Position2D(); // centre de l'ellipse
		public double a = 1;                    // demi-axe horizontal
		public double b = 1;                    // demi-axe vertical
		public double rot = 0;                  // rotation de l'ellipse
	}

	public static class PolygoneRegulier2D { 
		public Position2D c = new Position2D(); // centre du polygone
		/**
		 * Used as the array size in sommets. Values 1 and 2 give a point or a single
		 * back-and-forth line.
		 */
		public int n = 3;                       // nombre de côtés du polygone
		public double r = 1;                    // rayon du polygone
		public double rot = 0;                  // rotation du polygone
	}
	
	// Fonctions :
	// ***********
	
	// Saisie :
	
	public static void saisie(String titre, Couleur couleur) {
		// Saisie au clavier des composantes R,V et B d'une couleur :
		Console.afficherln(titre);
		Console.afficher("Rouge : "); couleur.r = Console.saisirInt();
		Console.afficher("Vert  : "); couleur.v = Console.saisirInt();
		Console.afficher("Bleu  : "); couleur.b = Console.saisirInt();
	}
	
	public static void saisie(String titre, Position2D position) {
		// Saisie au clavier des coordonnées x,y d'une position :
		Console.afficherln(titre);
		Console.afficher("x : "); position.x = Console.saisirInt();
		Console.afficher("y : "); position.y = Console.saisirInt();
	}
	
	public static void saisie(String titre, Pixel pixel) {
		// Saisie au clavier des caracteristiques d'un Pixel :
		Console.afficherln(titre);
		saisie("Position",pixel.pos);
	}
	
		public static void saisie(String titre, Segment2D segment) {
		// Saisie au clavier des caracteristiques d'un Segment2D :
		Console.afficherln(titre);
		saisie("Sommet initial",segment.si);
		saisie("Sommet final",segment.sf);
	}
	
	public static void saisie(String titre, Rectangle2D rectangle) {
		// Saisie au clavier des caracteristiques d'un Rectangle2D :
		Console.afficherln(titre);
		saisie("Centre",rectangle.c);
		// Read as an integer and then widened to double, so fractional sizes cannot be typed here.
		Console.afficher("Largeur  : "); rectangle.tx = Console.saisirInt();
		Console.afficher("Hauteur  : "); rectangle.ty = Console.saisirInt();
		Console.afficher("Rotation : "); rectangle.rot = Console.saisirDouble();
	}
	
	public static void saisie(String titre, Cercle2D cercle) {
		// Saisie au clavier des caracteristiques d'un Cercle2D :
		Console.afficherln(titre);
		saisie("Centre",cercle.c);
		Console.afficher("Rayon : "); cercle.r = Console.saisirDouble();
	}

	public static void saisie(String titre, Ellipse2D ellipse) {
		// Saisie au clavier des caracteristiques d'un Ellipse2D :
		Console.afficherln(titre);
		saisie("Centre",ellipse.c);
		// Stored as a semi-axis, so the drawn extent along x is twice this value.
		Console.afficher("Largeur  : "); ellipse.a = Console.saisirInt();
		Console.afficher("Hauteur  : "); ellipse.b = Console.saisirInt();
		Console.afficher("Rotation : "); ellipse.rot = Console.saisirDouble();
	}
	
	public static void saisie(String titre, PolygoneRegulier2D polygone) {
		// Saisie au clavier des caracteristiques d'un PolygoneRegulier2D :
		Console.afficherln(titre);
		saisie("Centre",polygone.c);
		Console.afficher("Rayon          : "); polygone.r = Console.saisirDouble();
		Console.afficher("Nombre sommets : "); polygone.n = Console.saisirInt();
		Console.afficher("Rotation       : "); polygone.rot = Console.saisirDouble();
	}
	
	// Calcul de sommets :
	
	public static Position2D positionAvecRotation (Position2D centre, double dx, double dy, double rotation) {
		// Détermine les coordonnées d'un point d'un objet en fonction de ses dimensions et de sa rotation :
		Position2D resultat = new Position2D();
		// Rotation of the offset (dx, dy) by the angle in radians, followed by translation to the
		// centre. For example, centre (10,10), dx = 5, dy = 0 and rotation π/2 give (10,15).
		resultat.x = centre.x + dx * Math.cos(rotation) - dy * Math.sin(rotation);
		resultat.y = centre.y + dx * Math.sin(rotation) + dy * Math.cos(rotation);
		return resultat;
	}

	public static Position2D [] sommets (Rectangle2D rectangle) {
		// Détermine les 4 sommets d'un rectangle :
		Position2D [] sommets = new Position2D [4];
		// Vertices go round the rectangle in order, so each consecutive pair is an edge once
		// drawn. Any other order would draw diagonals.
		sommets[0] = positionAvecRotation(rectangle.c, rectangle.tx/2, rectangle.ty/2, rectangle.rot);
		sommets[1] = positionAvecRotation(rectangle.c,-rectangle.tx/2, rectangle.ty/2, rectangle.rot);
		sommets[2] = positionAvecRotation(rectangle.c,-rectangle.tx/2,-rectangle.ty/2, rectangle.rot);
		sommets[3] = positionAvecRotation(rectangle.c, rectangle.tx/2,-rectangle.ty/2, rectangle.rot);
		return sommets;
	}
	
	public static Position2D [] sommets (Cercle2D cercle, int nombre) {
		// Détermine les sommets d'un cercle approximé par un polygone de n cotés :
		Position2D [] sommets = new Position2D [ nombre ] ;
		for (int k = 0; k < nombre; k++ ) {
			// Step of 2π/nombre radians, which is 2° for 180 vertices. If nombre is 0, the array
			// is empty and the division is never evaluated. A negative nombre makes the array
			// allocation throw.
			double angle = k * 2 * Math.PI / nombre;
			sommets [k] = new Position2D();
			sommets [k].x = cercle.c.x + cercle.r * Math.cos(angle);
			sommets [k].y = cercle.c.y + cercle.r * Math.sin(angle);
		}
		return sommets;
	}
	
	public static Position2D [] sommets (Ellipse2D ellipse, int nombre) {
		// Détermine les sommets d'une ellipse approximée par un polygone de n cotés :
		Position2D [] sommets = new Position2D [ nombre ] ;
		for (int k = 0; k < nombre; k++ ) {
			double angle = k * 2 * Math.PI / nombre;
			// Point on the unrotated ellipse, with a along x and b along y, then turned by
			// ellipse.rot about the centre.
			sommets [k] = positionAvecRotation(ellipse.c,ellipse.a * Math.cos(angle),ellipse.b * Math.sin(angle),ellipse.rot);
		}
		return sommets;
	}
	
	public static Position2D [] sommets (PolygoneRegulier2D polygone) {
		// Détermine les sommets d'un polygone régulier à n cotés :
		Position2D [] sommets = new Position2D [polygone.n];
		for (int i = 0; i < polygone.n; i ++) {
			// Vertex 0 lies at distance r along the local x axis before the rotation is applied.
			double angle = i * 2 * Math.PI / polygone.n;
			sommets[i] = positionAvecRotation(polygone.c, polygone.r * Math.cos(angle), polygone.r * Math.sin(angle), polygone.rot);
		}
		return sommets;
	}
	
	// Affichage :
	
	public static void affichageTableauSommets (Position2D [] sommets) {
		// Affiche une suite de segments à partir d'un tableau de sommets :
		for (int i = 0; i < sommets.length; i ++ ) {
			// The modulo joins the last vertex back to the first, which closes the outline. With 4
			// vertices, i = 3 links to index 0. An empty array draws nothing.
			EcranGraphique.drawLine ( (int)sommets[i].x, (int)sommets[i].y, (int)sommets[(i + 1) % sommets.length].x, (int)sommets[(i + 1) % sommets.length].y );
		}
	}
	
	public static void affichageGraphique ( Pixel pixel, Couleur couleur) {
		// Fonction d'affichage d'un Pixel :
		// *********************************
		// Utilise deux fonctions de la librairie graphique EcranGraphique.jar :
		// setColor (r, v, b) qui définit la couleur courante pour le tracé par ses 3 composantes rouge, vert et bleu
		// drawPixel (x, y) qui affiche un pixel aux coordonnées x et y dans la couleur courante
		EcranGraphique.setColor ( couleur.r, couleur.v, couleur.b );
		// The cast truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
		EcranGraphique.drawPixel ( (int)pixel.pos.x, (int)pixel.pos.y );
	}

	public static void affichageGraphique ( Segment2D segment, Couleur couleur) {
		// Fonction d'affichage d'un Segment2D :
		// *************************************
		// Utilise une fonction de la librairie graphique EcranGraphique.jar :
		// drawLine (ax, ay, bx, by) qui dessine un segment de droite entre [ax, ay] et [bx, by]
		EcranGraphique.setColor ( couleur.r, couleur.v, couleur.b );
		EcranGraphique.drawLine ( (int)segment.si.x, (int)segment.si.y, (int)segment.sf.x, (int)segment.sf.y );
	}

	public static void affichageGraphique ( Rectangle2D rectangle, Couleur couleur) {
		// Fonction d'affichage d'un Rectangle2D :
		// ***************************************
		// Utilise une fonction de la librairie graphique EcranGraphique.jar :
		// setColor (r, v, b) qui définit la couleur courante pour le tracé par ses 3 composantes rouge, vert et bleu
		// drawLine (ax, ay, bx, by) qui dessine un segment de droite entre [ax, ay] et [bx, by]
		// On utilise une fonction auxiliaire affichageTableauSommets :
		EcranGraphique.setColor ( couleur.r, couleur.v, couleur.b );
		affichageTableauSommets ( sommets (rectangle) );
	}

	public static void affichageGraphique ( Cercle2D cercle, Couleur couleur) {
		// Fonction d'affichage d'un Cercle2D :
		// ************************************
		// Utilise une fonction de la librairie graphique EcranGraphique.jar :
		// setColor (r, v, b) qui définit la couleur courante pour le tracé par ses 3 composantes rouge, vert et bleu
		// drawLine (ax, ay, bx, by) qui dessine un segment de droite entre [ax, ay] et [bx, by]
		// On utilise une fonction auxiliaire affichageTableauSommets :
		// Pour afficher le cercle on trace un polygone de 180 sommets :
		EcranGraphique.setColor ( couleur.r, couleur.v, couleur.b );
		// With 180 vertices, each edge spans 2° of the circle.
		affichageTableauSommets ( sommets ( cercle, 180 ) );
	}

	public static void affichageGraphique ( Ellipse2D ellipse, Couleur couleur) {
		// Fonction d'affichage d'un Ellipse2D :
		// *************************************
		// Utilise une fonction de la librairie graphique EcranGraphique.jar :
		// setColor (r, v, b) qui définit la couleur courante pour le tracé par ses 3 composantes rouge, vert et bleu
		// drawLine (ax, ay, bx, by) qui dessine un segment de droite entre [ax, ay] et [bx, by]
		// On utilise une fonction auxiliaire affichageTableauSommets :
		// Pour afficher l'ellipse on trace un polygone de 180 sommets :
		EcranGraphique.setColor ( couleur.r, couleur.v, couleur.b );
		affichageTableauSommets ( sommets ( ellipse, 180 ) );
	}

	public static void affichageGraphique ( PolygoneRegulier2D polygone, Couleur couleur) {
		// Fonction d'affichage d'un Polygone2D :
		// **************************************
		// Utilise une fonction de la librairie graphique EcranGraphique.jar :
		// setColor (r, v, b) qui définit la couleur courante pour le tracé par ses 3 composantes rouge, vert et bleu
		// drawLine (ax, ay, bx, by) qui dessine un segment de droite entre [ax, ay] et [bx, by]
		// On utilise une fonction auxiliaire affichageTableauSommets :
		EcranGraphique.setColor ( couleur.r, couleur.v, couleur.b );
		affichageTableauSommets ( sommets ( polygone ) );
	}

	/**
	 * Draws a cross with arms of 10 pixels each way plus the circle. In XOR mode, two calls with
	 * the same arguments cancel each other out.
	 */
	public static void croix(int x, int y, Cercle2D cercle, Couleur couleur) {
	    // Trace effacement ou trace légende
	    // *********************************
        EcranGraphique.setColor (couleur.r, couleur.v, couleur.b);
        EcranGraphique.drawLine  (x-10,y,x+10,y);
        EcranGraphique.drawLine  (x,y-10,x,y+10);
        affichageGraphique(cercle, couleur);
	}
	
	// Saisie graphique :
	
	public static void saisieInteractiveSouris(Cercle2D cercle) {
		// Saisie interactive à la souris d'un cercle :
        // ********************************************
		while (EcranGraphique.getMouseState() == 0) ;
		// Reached only once a button is down, because the busy wait above spins while the mouse
		// state is 0; the press position becomes the centre.
		EcranGraphique.setXorMode(true);		// Appeller affichageGraphique 2 fois dessine et efface le cercle
		int mx = EcranGraphique.getMouseX();
		int my = EcranGraphique.getMouseY();
		int mx_croix = mx;
		int my_croix = my;		
		Couleur couleur = new Couleur();
		// White is used only for the temporary XOR drawings, which are all erased before the
		// method returns.
		couleur.r = 255;
		couleur.v = 255;
		couleur.b = 255;
		cercle.c.x = mx_croix;
		cercle.c.y = my_croix;
		cercle.r = 0;
		// First XOR drawing, with radius 0. Each later draw of the same cross and circle must be
		// paired with an earlier one, so that the screen returns to its prior state.
		croix(mx_croix,my_croix,cercle,couleur);
		// Loops while the button is held (state 1). Redrawing happens only when the mouse has
		// moved, so a still mouse causes no redundant erase and flush.
		while (EcranGraphique.getMouseState() == 1) {
			mx = EcranGraphique.getMouseX();
			my = EcranGraphique.getMouseY();
			if (mx != mx_croix || my != my_croix)	{
 				// Erase the previous cross and circle before changing the position or radius.
 				// Updating them first would draw over a shape that does not match, and the old one
 				// would stay on screen.
 				croix(mx_croix,my_croix,cercle,couleur);
				mx_croix = mx;
				my_croix = my;
				// Radius is the distance from the fixed centre to the current mouse point. For
				// example, centre (100,100) and mouse (103,104) give r = 5.
				cercle.r = Math.sqrt(Math.pow(mx - cercle.c.x,2) + Math.pow(my - cercle.c.y,2));
				croix(mx_croix,my_croix,cercle,couleur);
                EcranGraphique.flush();
            }
		}
	    // Final erase leaves the window as it was before the press. The chosen circle is then kept
	    // only in cercle.c and cercle.r.
	    croix(mx_croix,my_croix,cercle,couleur);
        EcranGraphique.flush();
        // XOR must be off before returning, because the caller then draws the circle normally in
        // the trace colour.
        EcranGraphique.setXorMode(false);
	}
	
	// Menu principal :
	// ****************
	
	public static int resultatMenuPrincipal () {
		Console.sautDeLigne ();
		Console.afficherln(" 1: Choix de la couleur de trace");
		Console.afficherln(" 2: Afficher un pixel");
		Console.afficherln(" 3: Afficher un segment de droite");
		Console.afficherln(" 4: Afficher un rectangle");
		Console.afficherln(" 5: Afficher un cercle");
		Console.afficherln(" 6: Afficher une ellipse");
		Console.afficherln(" 7: Afficher un polygone regulier");
		Console.afficherln(" 8: Afficher n objets tires au hasard");
		Console.afficherln(" 9: Choisir la couleur d'effacement de la fenetre");
		Console.afficherln("10: Effacer la fenetre");
		Console.afficherln("11: Tracer dynamiquement un cercle"); 
		Console.afficherln(" 0: Quitter");
		Console.afficher("Que voulez vous faire ? ");
		int resultat = Console.saisirInt ();
		Console.sautDeLigne ();
		return resultat;
	}
	
	// Programme test :
	// ****************

	public static void main ( String [] params ) {
		
		// Variables :
		Console.setTitle ("DessinBitmap");
		Pixel pixel = new Pixel ();
		Segment2D segment = new Segment2D ();
		Rectangle2D rectangle = new Rectangle2D ();
		Cercle2D cercle = new Cercle2D ();
		Ellipse2D ellipse = new Ellipse2D ();
		PolygoneRegulier2D polygone = new PolygoneRegulier2D ();
		Couleur couleur = new Couleur ();
		couleur.r = 0;
		couleur.v = 0;
		couleur.b = 0;
		Couleur couleurEffacement = new Couleur ();
		couleurEffacement.r = 255;
		couleurEffacement.v = 255;
		couleurEffacement.b = 255;
		
		// Taille fenetre graphique :
		Console.afficherln ("Taille de la fenetre");
		Console.afficher ("Tx : ");
		// The window size read here also bounds the random positions in option 8.
		int TXECRANGRAPHIQUE = Console.saisirInt ();
		Console.afficher ("Ty : ");
		int TYECRANGRAPHIQUE = Console.saisirInt ();
				
		// Initialisation de la fenêtre graphique de dimension txecran x tyecran
		// Se situant à ecranx,ecrany à partir du coin Nord--Ouest de votre écran.
		EcranGraphique.init ( 50, 50, TXECRANGRAPHIQUE, TYECRANGRAPHIQUE, TXECRANGRAPHIQUE-40, TYECRANGRAPHIQUE-80, "Dessin bitmap");
		// Effacer la fenètre de couleur rouge, vert et bleu
		EcranGraphique.setClearColor ( 255, 255, 255);
		EcranGraphique.clear();
		EcranGraphique.flush();
		
		// Menu d'essai :
		int rep = resultatMenuPrincipal ();
		// 0 quits. Any value with no matching case does nothing, and the menu is shown again.
		while ( rep != 0 ) {
			switch (rep) {
				case 1:
					saisie ("Couleur de trace?", couleur);
					break;
				case 2:
					saisie ("Votre pixel?", pixel);
					affichageGraphique (pixel, couleur);
    				EcranGraphique.flush();
					break;
				case 3:
					saisie ("Votre segment?", segment);
					affichageGraphique (segment, couleur);
    				EcranGraphique.flush();
					break;
				case 4:
					saisie ("Votre rectangle?", rectangle);
					affichageGraphique (rectangle, couleur);
    				EcranGraphique.flush();
					break;
				case 5:
					saisie ("Votre cercle?", cercle);
					affichageGraphique (cercle, couleur);
    				EcranGraphique.flush();
					break;
				case 6:
					saisie ("Votre ellipse?", ellipse);
					affichageGraphique (ellipse, couleur);
    				EcranGraphique.flush();
					break;
				case 7:
					saisie ("Votre polygone regulier?", polygone);
					affichageGraphique (polygone, couleur);
    				EcranGraphique.flush();
					break;
				case 8:
					Console.afficher ("Nombre d'objets : ");
					int n = Console.saisirInt ();
					// A count of zero or less draws nothing.
					for (int i=0; i<n; ++i) {
						// Yields an integer from 0 to 5, one for each shape case below.
						switch ( (int)(Math.random() * 6) ) {
							case 0: // Un pixel :
								pixel.pos.x = Math.random() * TXECRANGRAPHIQUE;
								pixel.pos.y = Math.random() * TYECRANGRAPHIQUE;
								affichageGraphique(pixel, couleur);
								break;
							case 1: // Un segment :
								segment.si.x = Math.random() * TXECRANGRAPHIQUE;
								segment.si.y = Math.random() * TYECRANGRAPHIQUE;
								segment.sf.x = Math.random() * TXECRANGRAPHIQUE;
								segment.sf.y = Math.random() * TYECRANGRAPHIQUE;
								affichageGraphique(segment, couleur);
								break;
							case 2: // Un rectangle :
								rectangle.c.x = Math.random() * TXECRANGRAPHIQUE;
								rectangle.c.y = Math.random() * TYECRANGRAPHIQUE;
								// The minimum of 3 keeps random shapes from being empty or a
								// single point.
								rectangle.tx = 3 + Math.random() * 500;
								rectangle.ty = 3 + Math.random() * 500;
								rectangle.rot = Math.random()*2*Math.PI;
								affichageGraphique(rectangle, couleur);
								break;
							case 3: // Un cercle :
								cercle.c.x = Math.random() * TXECRANGRAPHIQUE;
								cercle.c.y = Math.random() * TYECRANGRAPHIQUE;
								cercle.r = 3 + Math.random() * 200;
								affichageGraphique(cercle, couleur);
								break;
							case 4: // Une ellipse :
								ellipse.c.x = Math.random() * TXECRANGRAPHIQUE;
								ellipse.c.y = Math.random() * TYECRANGRAPHIQUE;
								ellipse.a = 3 + Math.random() * 200;
								ellipse.b = 3 + Math.random() * 200;
								ellipse.rot = Math.random()*2*Math.PI;
								affichageGraphique(ellipse, couleur);
								break;
							case 5: // Un polygone regulier :
								polygone.c.x = Math.random() * TXECRANGRAPHIQUE;
								polygone.c.y = Math.random() * TYECRANGRAPHIQUE;
								// Gives between 3 and 12 sides.
								polygone.n = 3 + (int)(Math.random() * 10);
								polygone.r = 3 + Math.random() * 200;
								polygone.rot = Math.random()*2*Math.PI;
								affichageGraphique(polygone, couleur);
								break;
						}
					}
    				// One flush after all objects, rather than one per object.
    				EcranGraphique.flush();
					break;
				case 9:
					saisie ("Couleur d'effacement?", couleurEffacement);
					break;
				case 10:
					// The clear colour is applied only here. Option 9 only stores it.
					EcranGraphique.setClearColor (couleurEffacement.r, couleurEffacement.v, couleurEffacement.b);
					EcranGraphique.clear();
    				EcranGraphique.flush();
					break;
				case 11:
				    saisieInteractiveSouris(cercle);
					// cercle now holds the centre and radius chosen with the mouse, and is drawn
					// in the current trace colour with XOR off.
					affichageGraphique (cercle,couleur);
                    EcranGraphique.flush();
	    			break;
			}
			rep = resultatMenuPrincipal ();
		}

		// Attendre une touche pour quitter le programme :
		Console.afficherln("Return pour quitter");
		Console.saisirString();

		// Ceci permet de refermer complètement la fenètre graphique :
		EcranGraphique.exit();
	}

}
