package d.k.a.l.a;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the launcher activity IndexActivity (the privacy → start-loading nav host). Only the type
 * is needed here; the launcher's behaviour belongs to IndexActivity's owner.
 */
public class SaveCartContinuation extends AppCompatActivity {
}
