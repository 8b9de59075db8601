/*
 * Hosts a two-page ViewPager2 linked to a tab bar. onCreateView inflates the layout into binding,
 * and onViewCreated installs HomePagerAdapter on the pager and attaches a TabLayoutMediator whose
 * TabConfigStrategy sets up each tab. The adapter maps position 0 to PhotosPageFactory and
 * position 1 to AlbumsPageFactory, and builds a fresh page fragment whenever ViewPager2 asks for
 * one. getBinding works only after onCreateView has assigned binding.
 */
package com.draveto.module.gallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.wellevan.shouzhang.R;

import com.google.android.material.tabs.TabLayoutMediator;
import app.gallery.databinding.FragmentGalleryHomeBinding;
import app.gallery.adapter.TabConfigStrategy;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GalleryHomeFragment extends Fragment {
    public FragmentGalleryHomeBinding binding;

    @Override // androidx.fragment.app.Fragment
    @NotNull
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentGalleryHomeBinding fragmentGalleryHomeBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_gallery_home, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(fragmentGalleryHomeBinding, "inflate(inflater, container, false)");
        Intrinsics.checkNotNullParameter(fragmentGalleryHomeBinding, "<set-?>");
        this.binding = fragmentGalleryHomeBinding;
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Before onCreateView has run this throws UninitializedPropertyAccessException; the trailing
     * return null is never reached.
     */
    public final FragmentGalleryHomeBinding getBinding() {
        FragmentGalleryHomeBinding fragmentGalleryHomeBinding = this.binding;
        if (fragmentGalleryHomeBinding != null) {
            return fragmentGalleryHomeBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The adapter is built from this fragment's child fragment manager and lifecycle, so the
        // pages are child fragments saved and restored along with this fragment.
        getBinding().pager.setAdapter(new HomePagerAdapter(this));
        // attach() must follow setAdapter, because the mediator reads the pager's adapter to
        // create one tab per item, two here.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().pager, new TabConfigStrategy(this)).attach();
    }

    public static final class HomePagerAdapter extends FragmentStateAdapter {
        /**
         * Keys are page positions and values build the fragment for that position; the map holds
         * exactly the keys 0 and 1.
         */
        public final Map<Integer, Function0<Fragment>> pages;

        public HomePagerAdapter(@NotNull Fragment fragment) {
            super(fragment.getChildFragmentManager(), fragment.getLifecycle());
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair(0, PhotosPageFactory.INSTANCE);
            pairs[1] = new Pair(1, AlbumsPageFactory.INSTANCE);
            Intrinsics.checkNotNullParameter(pairs, "pairs");
            // mapCapacity sizes the map so that both entries fit without a rehash.
            Map destination = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
            Intrinsics.checkNotNullParameter(pairs, "<this>");
            Intrinsics.checkNotNullParameter(destination, "destination");
            Intrinsics.checkNotNullParameter(destination, "<this>");
            Intrinsics.checkNotNullParameter(pairs, "pairs");
            int length = pairs.length;
            int i = 0;
            // Copies each pair in array order; a repeated key would overwrite the earlier factory
            // and lower getItemCount.
            while (i < length) {
                Pair pair = pairs[i];
                i++;
                destination.put(pair.getFirst(), pair.getSecond());
            }
            this.pages = destination;
        }

        @Override // androidx.viewpager2.adapter.FragmentStateAdapter
        @NotNull
        public Fragment createFragment(int position) {
            // Position 0 yields a photos page and 1 an albums page; any other position finds no
            // factory, so page stays null and IndexOutOfBoundsException is thrown. Every call
            // invokes the factory again, so ViewPager2 always receives a new fragment.
            Function0<Fragment> factory = this.pages.get(Integer.valueOf(position));
            Fragment page = factory == null ? null : factory.invoke();
            if (page != null) {
                return page;
            }
            throw new IndexOutOfBoundsException();
        }

        @Override // androidx.viewpager2.adapter.FragmentStateAdapter
        public int getItemCount() {
            // The page count is the map size, 2 here, so adding a pair also adds a page and its
            // tab.
            return this.pages.size();
        }
    }
}
