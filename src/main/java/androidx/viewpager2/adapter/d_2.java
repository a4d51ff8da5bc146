package androidx.viewpager2.adapter;

import androidx.recyclerview.widget.x0_2;

import app.tabs.m_2;

/**
 * Adapter data observer. In mode 0 any change forces a fragment lifecycle refresh, and in mode 1
 * any change calls m_2.a().
 */
public final class d_2 extends x0_2 {
    // Selects which of the merged observers this instance performs.
    public final int a;
    public final Object b;

    public d_2(e_2 b) {
        this.a = 0;
        this.b = b;
    }

    public d_2(m_2 b) {
        this.a = 1;
        this.b = b;
    }

    @Override
    public final void a() {
        switch (this.a) {
            case 0:
                ((e_2) this.b).b(true);
                return;
            default:
                ((m_2) this.b).a();
                return;
        }
    }

    @Override
    public final void b(int start, int count, Object payload) {
        switch (this.a) {
            case 0:
                // Every ranged change is treated as a full data change.
                a();
                return;
            default:
                ((m_2) this.b).a();
                return;
        }
    }

    @Override
    public final void c(int start, int count) {
        switch (this.a) {
            case 0:
                a();
                return;
            default:
                ((m_2) this.b).a();
                return;
        }
    }

    @Override
    public final void d(int start, int count) {
        switch (this.a) {
            case 0:
                a();
                return;
            default:
                ((m_2) this.b).a();
                return;
        }
    }

    @Override
    public final void e(int start, int count) {
        switch (this.a) {
            case 0:
                a();
                return;
            default:
                ((m_2) this.b).a();
                return;
        }
    }
}
