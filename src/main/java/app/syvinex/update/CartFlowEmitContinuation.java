/*
 * Holds the suspended state of SyviNexActivityViewModel.cartFlowEmit: the flow value, the last
 * result and an integer label, kept between calls.
 */
package app.syvinex.update;

@e.r.j.a.e_2(
        c = "com.wellevan.shouzhang.ui.viewmodel.SyviNexActivityViewModel",
        f = "SyviNexActivityViewModel.kt",
        l = {
                380
        },
        m = "cartFlowEmit")
public final class CartFlowEmitContinuation extends e.r.j.a.c_2 {
    public Object flowValue;

    public Object result;

    public int label;
    public final SyviNexActivityViewModel owner;

    public CartFlowEmitContinuation(SyviNexActivityViewModel syviNexViewModel, e.r.d_2<? super CartFlowEmitContinuation> completion) {
        super((e.r.d_2) completion);
        this.owner = syviNexViewModel;
    }

    @Override
    public final Object l(Object $result) {
        this.result = $result;
        // Sets the top bit of label while keeping its lower bits. It then calls cartFlowEmit again
        // with null and this same object.
        this.label |= Integer.MIN_VALUE;
        return SyviNexActivityViewModel.cartFlowEmit(this.owner, null, this);
    }
}
