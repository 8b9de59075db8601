// Stand-in for a card-gallery page transformer, under the name AccountsListFragment uses (a
// scale-in ViewPager2.PageTransformer combined with MarginPageTransformer there). The library is
// not identified and no registry serves it; the side pages shrink as they move away.
package d.l.a.a.a;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class a implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = 1f - Math.min(1f, Math.abs(position)) * 0.15f;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
