/*
 * Keeps the state and rules of a 3x3 game in which a piece of type 1 to 3 goes on an empty cell or
 * covers a strictly smaller one. pieces holds each cell's top type (0 when empty) and joueurs
 * holds its owner. Type 1 is unlimited, while types 2 and 3 come from stocks. jouer validates and
 * applies a move, then settles victory, draw or the next turn.
 */
package Dev.branoren;

import java.util.Arrays;

final class GameCore {

    enum Resultat {INVALIDE, EN_COURS, VICTOIRE, MATCH_NUL}

    private final int[][] pieces = new int[3][3];
    private final int[][] joueurs = new int[3][3];
    // Indexed by player (1..2) then piece type (2..3)
    private final int[][] stocks = new int[3][4];

    private int joueur;
    private Resultat etat;

    GameCore() {
        recommencer();
    }

    void recommencer() {
        for (int ligne = 0; ligne < 3; ligne++) {
            Arrays.fill(pieces[ligne], 0);
            Arrays.fill(joueurs[ligne], 0);
        }

        for (int player = 1; player <= 2; player++) {
            stocks[player][2] = 2;
            stocks[player][3] = 1;
        }

        joueur = 1;
        etat = Resultat.EN_COURS;
    }

    int joueur() {
        return joueur;
    }

    int type(int ligne, int colonne) {
        return pieces[ligne][colonne];
    }

    int proprietaire(int ligne, int colonne) {
        return joueurs[ligne][colonne];
    }

    int stock(int type) {
        return stocks[joueur][type];
    }

    boolean terminee() {
        return etat != Resultat.EN_COURS;
    }

    boolean disponible(int type) {
        return type == 1 || (type >= 2 && type <= 3 && stock(type) > 0);
    }

    Resultat jouer(int ligne, int colonne, int type) {
        // Bounds are tested before pieces is indexed, and disponible rejects 0 or any type above
        // 3. Covering needs a larger type, so a 2 can go on a 1 but not on a 2.
        if (terminee() || ligne < 0 || ligne >= 3 || colonne < 0 || colonne >= 3
                || !disponible(type) || type <= pieces[ligne][colonne]) {
            return Resultat.INVALIDE;
        }

        pieces[ligne][colonne] = type;
        joueurs[ligne][colonne] = joueur;
        if (type > 1) stocks[joueur][type]--;

        int suivant = joueur == 1 ? 2 : 1;
        // The win is checked for the mover before the turn changes. When the opponent cannot move,
        // the game is a draw if all stocks are empty or the mover is stuck too; otherwise joueur
        // stays unchanged and the mover plays again.
        if (aGagne()) etat = Resultat.VICTOIRE;
        else if (stocks[1][2] + stocks[1][3] + stocks[2][2] + stocks[2][3] == 0
                && !peutJouer(suivant)) {
            etat = Resultat.MATCH_NUL;
        } else if (peutJouer(suivant)) {
            joueur = suivant;
        } else if (!peutJouer(joueur)) {
            etat = Resultat.MATCH_NUL;
        }

        return etat;
    }

    // A player can move if some cell holds a piece smaller than their largest available piece
    private boolean peutJouer(int player) {
        int largestPiece = stocks[player][3] > 0 ? 3 : stocks[player][2] > 0 ? 2 : 1;

        // Type 1 is always available, so largestPiece is at least 1 and any empty cell makes this
        // true.
        for (int[] line : pieces) {
            for (int layer : line) {
                if (layer < largestPiece) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean aGagne() {
        for (int i = 0; i < 3; i++) {
            if (alignement(i, 0, 0, 1) || alignement(0, i, 1, 0)) {
                return true;
            }
        }
        return alignement(0, 0, 1, 1) || alignement(0, 2, 1, -1);
    }

    private boolean alignement(int startRow, int startColumn, int rowStep, int columnStep) {
        for (int i = 0; i < 3; i++) {
            // Walks three cells from the start by the given step, so (0, 2, 1, -1) visits (0,2),
            // (1,1), (2,0); only ownership by the current joueur counts.
            if (joueurs[startRow + i * rowStep][startColumn + i * columnStep] != joueur) {
                return false;
            }
        }
        return true;
    }
}
