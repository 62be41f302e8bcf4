/**
 * Console.java
 * ************
 * 
 * Remplaçant de la classe Console de la librairie du cours, écrit pour ce projet
 * à partir de ses appels dans DessinBitmapEnConsole : affichage et saisie au
 * clavier dans le terminal (System.out / System.in).
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class Console {

	public static void setTitle(String titre) {
		// Titre de la fenêtre du terminal (séquence OSC 0) :
		if (System.console() != null) {
			System.out.print("\033]0;" + titre + "\007");
			System.out.flush();
		}
	}

	public static void afficher(String texte) {
		System.out.print(texte);
		System.out.flush();
	}

	public static void afficherln(String texte) {
		System.out.println(texte);
	}

	public static void sautDeLigne() {
		System.out.println();
	}

	public static String saisirString() {
		// Lit une ligne de System.in octet par octet, sans lire au-delà :
		ByteArrayOutputStream ligne = new ByteArrayOutputStream();
		try {
			int c = System.in.read();
			while (c != -1 && c != '\n') {
				if (c != '\r') ligne.write(c);
				c = System.in.read();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return ligne.toString();
	}

	public static int saisirInt() {
		return Integer.parseInt(saisirString().trim());
	}

	public static double saisirDouble() {
		return Double.parseDouble(saisirString().trim());
	}
}
