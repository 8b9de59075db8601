package app.base;

public class SimpleActivity extends BaseActivity {
    public SimpleActivity self2 = this;

    @Override
    public void initViews() {
    }
}
