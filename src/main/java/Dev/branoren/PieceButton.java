/*
 * Draws a game piece over a standard button: type 1 as a cross, 2 as a filled circle, 3 as a
 * filled square, and 0 as nothing. Setters store the piece, colour, selection, scale and vertical
 * offset, then call invalidate so onDraw repaints with the new values. MainActivity uses this
 * class for both board cells and piece pickers, giving the pickers a smaller scale and a raised
 * centre.
 */
package Dev.branoren;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

public class PieceButton extends AppCompatButton {

    private int pieceType = 0;
    private int pieceColor = Color.WHITE;
    private boolean pieceSelected = false;
    private float pieceScale = 0.68f;
    private float verticalOffset = 0f;

    /**
     * One Paint is shared by every drawing helper, so each helper sets style, colour and stroke
     * width itself before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieceButton(Context context) {
        super(context);
        initialiser();
    }

    public PieceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialiser();
    }

    public PieceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialiser();
    }

    private void initialiser() {
        setGravity(Gravity.CENTER);
        // Clears any label so only the drawn piece shows.
        setText("");
        setAllCaps(false);
    }

    public void setPiece(int type, int color) {
        pieceType = type;
        pieceColor = color;
        invalidate();
    }

    public void clearPiece() {
        pieceType = 0;
        // Resets type and selection but keeps pieceColor, which the next setPiece replaces.
        pieceSelected = false;
        invalidate();
    }

    public void setPieceSelected(boolean selected) {
        pieceSelected = selected;
        invalidate();
    }

    public void setPieceScale(float scale) {
        pieceScale = scale;
        invalidate();
    }

    public void setVerticalOffset(float offset) {
        verticalOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The selection outline is drawn first so any piece lies on top of it; a selected empty
        // button still shows the outline.
        if (pieceSelected) {
            dessinerSelection(canvas);
        }

        if (pieceType == 0) return;

        // Example: a 100 by 80 button at scale 0.68 gives taille 54.4, and an offset of -0.07
        // moves the centre from y 40 to 34.4.
        float taille = Math.min(getWidth(), getHeight()) * pieceScale;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f + getHeight() * verticalOffset;

        switch (pieceType) {
            case 1:
                dessinerCroix(canvas, centerX, centerY, taille);
                break;
            case 2:
                dessinerRond(canvas, centerX, centerY, taille);
                break;

            case 3:
                dessinerCarre(canvas, centerX, centerY, taille);
                break;
        }

    }

    private void dessinerCroix(Canvas canvas, float x, float y, float taille) {
        float demi = taille / 2f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // A wide black stroke is drawn first, then the same lines again, thinner, in the piece
        // colour, leaving a black border around each arm. At taille 54.4 the widths are 10.88 and
        // 6.53.
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(taille * 0.20f);
        canvas.drawLine(x - demi, y - demi, x + demi, y + demi, paint);
        canvas.drawLine(x + demi, y - demi, x - demi, y + demi, paint);

        paint.setColor(pieceColor);
        paint.setStrokeWidth(taille * 0.12f);
        canvas.drawLine(x - demi, y - demi, x + demi, y + demi, paint);
        canvas.drawLine(x + demi, y - demi, x - demi, y + demi, paint);
    }

    private void dessinerRond(Canvas canvas, float x, float y, float taille) {
        float rayon = taille / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pieceColor);
        canvas.drawCircle(x, y, rayon, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(taille * 0.07f);
        paint.setColor(Color.BLACK);
        // The radius is reduced by half the stroke width so the border stays inside the filled
        // disc.
        canvas.drawCircle(x, y, rayon - (paint.getStrokeWidth() / 2f), paint);
    }

    private void dessinerCarre(Canvas canvas, float x, float y, float taille) {
        float demi = taille / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pieceColor);
        canvas.drawRect(x - demi, y - demi, x + demi, y + demi, paint);

        float largeur = taille * 0.07f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(largeur);
        paint.setColor(Color.BLACK);

        // Insets the outline by half its width, as the circle does, so the border lies inside the
        // filled square.
        float decalage = largeur / 2f;

        canvas.drawRect(
                x - demi + decalage,
                y - demi + decalage,
                x + demi - decalage,
                y + demi - decalage,
                paint
        );
    }

    private void dessinerSelection(Canvas canvas) {
        // Margin, stroke width and corner radius are 5, 3 and 8 density-independent pixels scaled
        // by the screen density.
        float margin = getResources().getDisplayMetrics().density * 5f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3f);
        paint.setColor(pieceColor);

        canvas.drawRoundRect(
                margin,
                margin,
                getWidth() - margin,
                getHeight() - margin,
                getResources().getDisplayMetrics().density * 8f,
                getResources().getDisplayMetrics().density * 8f,
                paint
        );
    }
}
