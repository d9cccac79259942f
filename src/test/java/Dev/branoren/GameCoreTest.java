/*
 * Drives GameCore through sequences of moves and checks the Resultat each move returns, along with
 * the turn, stock and cell state that GameCore exposes. The jouer helper decodes compact
 * three-digit moves and returns only the last result. Where an intermediate outcome matters, the
 * test asserts it one call at a time. Each test gets a fresh GameCore, except that
 * chaqueSorteDeLigneGagne reuses one instance through recommencer.
 */
package Dev.branoren;

import static Dev.branoren.GameCore.Resultat.EN_COURS;
import static Dev.branoren.GameCore.Resultat.INVALIDE;
import static Dev.branoren.GameCore.Resultat.MATCH_NUL;
import static Dev.branoren.GameCore.Resultat.VICTOIRE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameCoreTest {

    private final GameCore partie = new GameCore();

    // Coups codés type * 100 + ligne * 10 + colonne : 322 pose un carré en (2, 2).
    private GameCore.Resultat jouer(int... coups) {
        GameCore.Resultat resultat = null;
        // Example: 322 / 10 % 10 = 2 is the row, 322 % 10 = 2 is the column and 322 / 100 = 3 is
        // the type. With no arguments the result stays null.
        for (int coup : coups) resultat = partie.jouer(coup / 10 % 10, coup % 10, coup / 100);
        return resultat;
    }

    @Test
    public void refuseLesCoupsHorsDuPlateauEtLeType0() {
        assertEquals(INVALIDE, partie.jouer(-1, 0, 1));
        assertEquals(INVALIDE, partie.jouer(0, 3, 1));
        assertEquals(INVALIDE, partie.jouer(3, 2, 1));
        assertEquals(INVALIDE, partie.jouer(2, -1, 1));
        assertEquals(INVALIDE, partie.jouer(0, 0, 0));
        assertEquals(INVALIDE, partie.jouer(0, 0, 4));
        // Six rejected moves still leave player 1 to move, so an invalid move never passes the
        // turn.
        assertEquals(1, partie.joueur());
    }

    @Test
    public void neCouvreQuUnePieceStrictementPlusPetite() {
        assertEquals(EN_COURS, jouer(200));
        // Player 2 now faces a round at (0, 0). A cross and a second round are both refused, and
        // only the square may cover it.
        assertEquals(INVALIDE, jouer(100));
        assertEquals(INVALIDE, jouer(200));
        assertEquals(EN_COURS, jouer(300));
        assertEquals(3, partie.type(0, 0));
        assertEquals(2, partie.proprietaire(0, 0));
        assertEquals(INVALIDE, jouer(300));
        assertEquals(1, partie.joueur());
    }

    @Test
    public void unStockEpuiseNePeutPlusServir() {
        // Player 1 places both rounds while player 2 plays crosses, so once player 1 is back to
        // move, their round stock reads 0.
        jouer(200, 110, 201, 111);
        assertEquals(0, partie.stock(2));
        assertFalse(partie.disponible(2));
        assertEquals(INVALIDE, jouer(202));
        assertTrue(partie.disponible(1));
        assertTrue(partie.disponible(3));
    }

    @Test
    public void chaqueSorteDeLigneGagne() {
        // Une ligne, une colonne du joueur 2, la diagonale et l'autre diagonale.
        int[][] parties = {
                {100, 110, 101, 111, 102},
                {100, 101, 110, 111, 122, 121},
                {100, 101, 111, 102, 122},
                {102, 100, 111, 101, 120}
        };
        for (int[] coups : parties) {
            partie.recommencer();
            for (int i = 0; i < coups.length - 1; i++) assertEquals(EN_COURS, jouer(coups[i]));
            assertEquals(VICTOIRE, jouer(coups[coups.length - 1]));
        }
        assertTrue(partie.terminee());
        assertEquals(INVALIDE, jouer(112));
    }

    @Test
    public void unJoueurBloqueEstSauteEtLesStocksVidesSurPlateauPleinFontMatchNul() {
        // Le joueur 2 n'a plus que des croix et plus aucune case vide : le joueur 1 rejoue.
        assertEquals(EN_COURS, jouer(322, 321, 111, 202, 201, 200, 110, 112, 120));
        assertEquals(1, partie.joueur());
        // Player 1 covers their own cross with a round, and this is accepted. Both players are
        // then left with crosses only on a full board, so no move remains.
        assertEquals(MATCH_NUL, jouer(210));

        // Stocks vides mais cases libres : les croix continuent et peuvent encore gagner.
        partie.recommencer();
        assertEquals(EN_COURS, jouer(200, 201, 210, 211, 322, 320, 102));
        // Player 2 owns (0, 1), (1, 1) and now (2, 1), so a column of mixed types wins by
        // ownership alone.
        assertEquals(VICTOIRE, jouer(121));
    }
}
