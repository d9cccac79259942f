/*
 * Drives one game screen by binding the 3x3 grid of PieceButton cells, the three piece pickers and
 * their counters to a single GameCore. What it draws comes only from what GameCore reports. A tap
 * on a picker stores the chosen type in pieceSelectionnee, and a tap on a cell passes that type to
 * jouer; the result decides which texts and drawings are refreshed. Views must be looked up before
 * listeners are set and before the first nouvellePartie, which is the order onCreate follows.
 */
package Dev.branoren;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

public class MainActivity extends AppCompatActivity {

    /**
     * One game object lives as long as the activity, and restarting resets it in place rather than
     * replacing it.
     */
    private final GameCore game = new GameCore();

    private PieceButton[][] cases;
    private PieceButton piece1;
    private PieceButton piece2;
    private PieceButton piece3;

    private TextView counterPiece1;
    private TextView counterPiece2;
    private TextView counterPiece3;
    private TextView textGameInfo;
    private TextView textPlayer1Status;
    private TextView textPlayer2Status;

    private AppCompatButton buttonRestart;
    private AppCompatButton buttonMenu;

    /**
     * Colour ints from Color.parseColor: player 1 uses this one and player 2 the next, for cells,
     * pickers and the selection outline.
     */
    private int couleurJoueur1 = Color.parseColor("#4F5EFF");
    private int couleurJoueur2 = Color.parseColor("#FF5050");

    /**
     * Type chosen in the picker, with 0 meaning none. jouer rejects 0 because disponible only
     * accepts 1 to 3, so tapping a cell before picking shows Coup impossible.
     */
    private int pieceSelectionnee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initialiserInterface();
        initialiserBoutons();
        nouvellePartie();
    }

    private void initialiserInterface() {
        cases = new PieceButton[][]{
                {findViewById(R.id.case00), findViewById(R.id.case01), findViewById(R.id.case02)},
                {findViewById(R.id.case10), findViewById(R.id.case11), findViewById(R.id.case12)},
                {findViewById(R.id.case20), findViewById(R.id.case21), findViewById(R.id.case22)}
        };

        piece1 = findViewById(R.id.piece1);
        piece2 = findViewById(R.id.piece2);
        piece3 = findViewById(R.id.piece3);

        counterPiece1 = findViewById(R.id.counterPiece1);
        counterPiece2 = findViewById(R.id.counterPiece2);
        counterPiece3 = findViewById(R.id.counterPiece3);
        textGameInfo = findViewById(R.id.textGameInfo);
        textPlayer1Status = findViewById(R.id.textPlayer1Status);
        textPlayer2Status = findViewById(R.id.textPlayer2Status);

        buttonRestart = findViewById(R.id.buttonRestart);
        buttonMenu = findViewById(R.id.buttonMenu);

        piece1.setPieceScale(0.52f);
        piece2.setPieceScale(0.52f);
        piece3.setPieceScale(0.52f);
        piece1.setVerticalOffset(-0.07f);
        piece2.setVerticalOffset(-0.07f);
        piece3.setVerticalOffset(-0.07f);
    }

    private void initialiserBoutons() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Copies the loop indexes into per-iteration locals so each lambda captures its
                // own cell coordinates.
                int ligne = i;
                int colonne = j;
                cases[i][j].setOnClickListener(v -> jouerCoup(ligne, colonne));
            }
        }

        piece1.setOnClickListener(v -> selectionnerPiece(1));
        piece2.setOnClickListener(v -> selectionnerPiece(2));
        piece3.setOnClickListener(v -> selectionnerPiece(3));

        buttonRestart.setOnClickListener(v -> {
            nouvellePartie();
            // Set after nouvellePartie because that call already wrote the turn message, which
            // this replaces.
            textGameInfo.setText("Nouvelle partie");
        });

        buttonMenu.setOnClickListener(v -> textGameInfo.setText("Menu"));
    }

    private void selectionnerPiece(int type) {
        if (game.terminee()) return;

        if (!game.disponible(type)) {
            textGameInfo.setText("Coup impossible");
            return;
        }

        pieceSelectionnee = type;
        actualiserSelection();
        // Rewrites the info line, clearing any earlier Coup impossible message.
        afficherTour();
    }

    private void jouerCoup(int ligne, int colonne) {
        if (game.terminee()) return;

        GameCore.Resultat resultat = game.jouer(ligne, colonne, pieceSelectionnee);
        if (resultat == GameCore.Resultat.INVALIDE) {
            textGameInfo.setText("Coup impossible");
            return;
        }

        // The owner is read back from the game because jouer may already have switched
        // game.joueur() to the next player.
        int joueur = game.proprietaire(ligne, colonne);
        int couleur = joueur == 1 ? couleurJoueur1 : couleurJoueur2;
        cases[ligne][colonne].setPiece(game.type(ligne, colonne), couleur);

        // Clears the choice after every accepted move so the next player must pick again.
        pieceSelectionnee = 0;
        actualiserSelection();
        // Counters show the stock of game.joueur(), which after a normal move is the player about
        // to play.
        actualiserCompteurs();

        if (resultat == GameCore.Resultat.VICTOIRE) {
            textGameInfo.setText("Joueur " + joueur + " gagne");
            textPlayer1Status.setText(joueur == 1 ? "Vainqueur" : "");
            textPlayer2Status.setText(joueur == 2 ? "Vainqueur" : "");
        } else if (resultat == GameCore.Resultat.MATCH_NUL) {
            textGameInfo.setText("Match nul");
            textPlayer1Status.setText("");
            textPlayer2Status.setText("");
        } else {
            // Turn texts and picker colours are refreshed only while the game goes on; after a win
            // or draw they keep the last mover's look.
            actualiserInterfaceJoueur();
            afficherTour();
        }
    }


    private void nouvellePartie() {
        game.recommencer();
        pieceSelectionnee = 0;

        for (PieceButton[] ligne : cases) {
            for (PieceButton bouton : ligne) {
                bouton.clearPiece();
            }
        }

        actualiserInterfaceJoueur();
        actualiserCompteurs();
        actualiserSelection();
        afficherTour();
    }

    private void actualiserInterfaceJoueur() {
        if (game.joueur() == 1) {
            textPlayer1Status.setText("Votre tour");
            textPlayer2Status.setText("");
        } else {
            textPlayer1Status.setText("");
            textPlayer2Status.setText("Votre tour");
        }

        int couleur = getCouleurJoueurActif();
        piece1.setPiece(1, couleur);
        piece2.setPiece(2, couleur);
        piece3.setPiece(3, couleur);
    }

    private void afficherTour() {
        textGameInfo.setText("Au tour du Joueur " + game.joueur());
    }

    /**
     * Type 1 has no stock, so its counter is fixed, while the other two read the active player's
     * remaining pieces.
     */
    private void actualiserCompteurs() {
        counterPiece1.setText("∞");
        counterPiece2.setText(String.valueOf(game.stock(2)));
        counterPiece3.setText(String.valueOf(game.stock(3)));
    }

    private void actualiserSelection() {
        piece1.setPieceSelected(pieceSelectionnee == 1);
        piece2.setPieceSelected(pieceSelectionnee == 2);
        piece3.setPieceSelected(pieceSelectionnee == 3);
    }

    private int getCouleurJoueurActif() {
        return game.joueur() == 1 ? couleurJoueur1 : couleurJoueur2;
    }
}
