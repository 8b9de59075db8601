/*
 * When applied, opens the template it was built with by passing the owner's activity and the
 * TempInfo to TemplateActivity.openTemplate.
 */
package app.ui.listener;

import com.wellevan.shouzhang.data.model.TempInfo;
import com.wellevan.shouzhang.ui.activity.TemplateActivity;

import app.base.BaseActivity;

public final
class TemplateOpenCallback implements BaseActivity.Callback
{
    public final TemplateItemClickListener owner;
    public final TempInfo tempInfo;

    public TemplateOpenCallback(TemplateItemClickListener owner, TempInfo tempInfo)
    {
        this.owner = owner;
        this.tempInfo = tempInfo;
    }

    @Override
    public final void onApply()
    {

        TemplateActivity.openTemplate(owner.activity, tempInfo);
    }
}
