/*
 * Exercises MainActivity under Robolectric with native graphics, so views are really drawn and
 * assertions read actual pixel colours as well as status texts. Moves use the same three-digit
 * coding as GameCoreTest and are played by clicking a piece selector, then a cell. A cell's
 * content is recognised by sampling three points and matching which are coloured and which show
 * the background. Selector state is read from the piece centre and from the left edge, where the
 * selection frame passes. The last test draws a PieceButton on its own to check stroke and outline
 * geometry.
 */
package Dev.branoren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static final int BLEU = Color.parseColor("#4F5EFF");
    private static final int ROUGE = Color.parseColor("#FF5050");
    // Fonds de case_button et de piece_panel
    private static final int FOND_CASE = Color.parseColor("#EEEEEE");
    private static final int FOND_PIECE = Color.parseColor("#FFF8E1");
    private static final int[] VIDE = {FOND_CASE, FOND_CASE, FOND_CASE};
    private static final int[] PIECES = {R.id.piece1, R.id.piece2, R.id.piece3};
    private static final int[] CASES = {
            R.id.case00, R.id.case01, R.id.case02,
            R.id.case10, R.id.case11, R.id.case12,
            R.id.case20, R.id.case21, R.id.case22
    };
    // Le joueur 1 aligne un carré, un rond et une croix sur la première ligne.
    private static final int[] VICTOIRE_JOUEUR1 = {300, 110, 201, 111, 102};

    private MainActivity activite;

    @Before
    public void demarrer() {
        activite = Robolectric.setupActivity(MainActivity.class);
    }

    // Coups codés type * 100 + ligne * 10 + colonne, comme dans GameCoreTest : choisir la pièce,
    // puis toucher la case.
    private void jouer(int... coups) {
        for (int coup : coups) {
            // coup / 100 - 1 maps types 1 to 3 onto selector indices 0 to 2.
            clic(PIECES[coup / 100 - 1]);
            caseVue(coup % 100).performClick();
        }
    }

    private View caseVue(int ligneColonne) {
        // Row-major index: 21 gives 2 * 3 + 1 = 7, which is case21.
        return activite.findViewById(CASES[ligneColonne / 10 * 3 + ligneColonne % 10]);
    }

    private void clic(int id) {
        activite.findViewById(id).performClick();
    }

    private String texte(int id) {
        return ((TextView) activite.findViewById(id)).getText().toString();
    }

    private static int pixel(View vue, int dx, int dy) {
        // Every call renders the whole view into a new bitmap, so the result reflects the state
        // after the latest click. The view must already be laid out with a non-zero size, or
        // createBitmap throws.
        Bitmap image = Bitmap.createBitmap(vue.getWidth(), vue.getHeight(), Bitmap.Config.ARGB_8888);
        vue.draw(new Canvas(image));
        return image.getPixel(vue.getWidth() / 2 + dx, vue.getHeight() / 2 + dy);
    }

    // Centre, côté et coin de la pièce d'une case (64 px) : la croix colore le centre et le
    // coin, le rond le centre et le côté, le carré les trois.
    private int[] points(int ligneColonne) {
        View vue = caseVue(ligneColonne);
        return new int[]{pixel(vue, 0, 0), pixel(vue, 16, 0), pixel(vue, 16, 16)};
    }

    private static int[] croix(int couleur) {
        return new int[]{couleur, FOND_CASE, couleur};
    }

    private static int[] rond(int couleur) {
        return new int[]{couleur, couleur, FOND_CASE};
    }

    private static int[] carre(int couleur) {
        return new int[]{couleur, couleur, couleur};
    }

    // Centre de la pièce d'un sélecteur, remontée de 7 %
    private int couleurPiece(int id) {
        return pixel(activite.findViewById(id), 0, -4);
    }

    // Bord gauche d'un sélecteur (56 px), là où passe le cadre de sélection
    private int cadre(int id) {
        // In a 56 px selector the centre sits at 28, so an offset of -23 lands 5 px from the left
        // edge.
        return pixel(activite.findViewById(id), -23, 0);
    }

    private void verifierDebutDePartie() {
        for (int ligne = 0; ligne < 3; ligne++) {
            for (int colonne = 0; colonne < 3; colonne++) {
                assertArrayEquals(VIDE, points(ligne * 10 + colonne));
            }
        }
        for (int piece : PIECES) {
            assertEquals(BLEU, couleurPiece(piece));
            assertEquals(FOND_PIECE, cadre(piece));
        }
        // The counters show the stock of the player to move: unlimited crosses, two rounds and one
        // square.
        assertEquals("∞", texte(R.id.counterPiece1));
        assertEquals("2", texte(R.id.counterPiece2));
        assertEquals("1", texte(R.id.counterPiece3));
        assertEquals("Votre tour", texte(R.id.textPlayer1Status));
        assertEquals("", texte(R.id.textPlayer2Status));
    }

    @Test
    public void demarrageMontreUnePartieNeuve() {
        verifierDebutDePartie();
        assertEquals("Au tour du Joueur 1", texte(R.id.textGameInfo));
    }

    @Test
    public void choisirUnePieceLaEncadre() {
        clic(R.id.piece2);
        assertEquals(BLEU, cadre(R.id.piece2));
        clic(R.id.piece3);
        assertEquals(BLEU, cadre(R.id.piece3));
        // Choosing another piece moves the frame, so only one selector is framed at a time.
        assertEquals(FOND_PIECE, cadre(R.id.piece2));
        assertEquals("Au tour du Joueur 1", texte(R.id.textGameInfo));

        jouer(300, 110);
        // Player 1 has spent the square and is to move again, so the counter shows player 1's
        // stock. Clicking the exhausted selector reports an error and selects nothing.
        assertEquals("0", texte(R.id.counterPiece3));
        clic(R.id.piece3);
        assertEquals("Coup impossible", texte(R.id.textGameInfo));
        assertEquals(FOND_PIECE, cadre(R.id.piece3));
    }

    @Test
    public void poserUnePiecePasseLaMain() {
        jouer(211);
        assertArrayEquals(rond(BLEU), points(11));
        assertEquals(FOND_PIECE, cadre(R.id.piece2));
        // After a move the selection is cleared, and the selector pieces switch to player 2's
        // colour.
        assertEquals(ROUGE, couleurPiece(R.id.piece1));
        assertEquals("", texte(R.id.textPlayer1Status));
        assertEquals("Votre tour", texte(R.id.textPlayer2Status));
        assertEquals("Au tour du Joueur 2", texte(R.id.textGameInfo));

        jouer(100);
        assertEquals("1", texte(R.id.counterPiece2));
        // No piece is selected at this point, so touching a cell is refused and the cell stays
        // empty.
        clic(R.id.case22);
        assertEquals("Coup impossible", texte(R.id.textGameInfo));
        assertArrayEquals(VIDE, points(22));
        // Player 1 tries a round over their own round of the same size. The refusal leaves the
        // round counter at 1.
        jouer(211);
        assertEquals("Coup impossible", texte(R.id.textGameInfo));
        assertEquals("1", texte(R.id.counterPiece2));
    }

    @Test
    public void unePiecePlusGrandeCouvreEtPrendLaCase() {
        jouer(100, 200);
        assertArrayEquals(rond(ROUGE), points(0));
        jouer(300);
        assertArrayEquals(carre(BLEU), points(0));
        // Player 2 puts a cross at (1, 1) and player 1 plays at (2, 2). Player 2 then covers their
        // own cross with a round, which is accepted.
        jouer(111, 122, 211);
        assertArrayEquals(rond(ROUGE), points(11));
    }

    @Test
    public void troisAlignesGagnent() {
        jouer(VICTOIRE_JOUEUR1);
        assertEquals("Joueur 1 gagne", texte(R.id.textGameInfo));
        assertEquals("Vainqueur", texte(R.id.textPlayer1Status));
        assertEquals("", texte(R.id.textPlayer2Status));

        // After a win, selecting a piece and touching a cell changes nothing, and the result
        // message stays.
        jouer(112);
        assertArrayEquals(VIDE, points(12));
        assertEquals("Joueur 1 gagne", texte(R.id.textGameInfo));
    }

    @Test
    public void unJoueurBloqueEstSautePuisMatchNul() {
        // This is the same sequence as in GameCoreTest: the board fills and player 2 has only
        // crosses left, so the turn comes back to player 1.
        jouer(322, 321, 111, 202, 201, 200, 110, 112, 120);
        assertEquals("Au tour du Joueur 1", texte(R.id.textGameInfo));
        jouer(210);
        assertEquals("Match nul", texte(R.id.textGameInfo));
        assertEquals("", texte(R.id.textPlayer1Status));
        assertEquals("", texte(R.id.textPlayer2Status));
    }

    @Test
    public void recommencerRemetLaPartieAZero() {
        jouer(300);
        clic(R.id.piece2);
        // Restarting while a piece is still selected must also clear the selection frame, which
        // verifierDebutDePartie checks.
        clic(R.id.buttonRestart);
        verifierDebutDePartie();
        assertEquals("Nouvelle partie", texte(R.id.textGameInfo));

        jouer(VICTOIRE_JOUEUR1);
        clic(R.id.buttonRestart);
        verifierDebutDePartie();
        jouer(111);
        assertArrayEquals(croix(BLEU), points(11));
    }

    @Test
    public void menuSAfficheDansLInfo() {
        clic(R.id.buttonMenu);
        assertEquals("Menu", texte(R.id.textGameInfo));
    }

    @Test
    public void dessineChaquePieceAvecSonContourEtLeCadre() {
        PieceButton bouton = new PieceButton(activite);
        bouton.layout(0, 0, 100, 100);

        // Pièce de 68 px au centre : trait coloré de 8,16 px sur un trait noir de 13,6 px.
        bouton.setPiece(1, ROUGE);
        assertEquals(ROUGE, pixel(bouton, 0, 0));
        // The point (20, 12) is 8 / √2 ≈ 5.66 px from the cross diagonal. That is beyond the 4.08
        // px half-width of the coloured stroke but within the 6.8 px half-width of the black one.
        assertEquals(Color.BLACK, pixel(bouton, 20, 12));

        // Contour noir de 4,76 px à l'intérieur du bord, à 34 px du centre
        bouton.setPiece(2, BLEU);
        assertEquals(BLEU, pixel(bouton, 20, 0));
        // The outline spans 29.24 to 34 px from the centre, so x = 31 falls on black while x = 20
        // falls on the fill.
        assertEquals(Color.BLACK, pixel(bouton, 31, 0));
        bouton.setPiece(3, BLEU);
        assertEquals(BLEU, pixel(bouton, 20, 20));
        assertEquals(Color.BLACK, pixel(bouton, 31, 0));

        bouton.setPieceSelected(true);
        // x = -45 lies outside the 34 px half-size of the piece, where the selection frame is
        // expected in blue.
        assertEquals(BLEU, pixel(bouton, -45, 0));
    }
}
