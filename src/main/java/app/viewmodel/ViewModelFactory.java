package app.viewmodel;

import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import y0.f0_2;

public final class ViewModelFactory implements x0_2 {
    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final w0_2 a(Class modelClass) {
        // Kind 0 builds a StoreViewModel whatever modelClass is asked for; any other kind builds
        // f0_2(true).
        switch (this.kind) {
            case 0:
                return new StoreViewModel();
            default:
                return new f0_2(true);
        }
    }
}
