package com.midezo.adddevice.activity.import_address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.base.RxBaseActivity;
import com.midezo.adddevice.R;
import com.midezo.adddevice.base.RxHelper;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Country or region picker. The chosen name goes back as "address" and its dialling code, digits
 * only, as "phone".
 */
public class ChoiceAddressActivity extends RxBaseActivity {

    private ListView lvCountry;
    private final List<CountryBean.DataBean> countries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_address);
        lvCountry = findViewById(R.id.lv_country);
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CountryBean.DataBean country = countries.get(position);
                Intent data = new Intent();
                data.putExtra("address", country.getName());
                data.putExtra("phone", country.getCode());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        getCountry();
    }

    private void getCountry() {
        JokeNetApi api = MyApplication.getAppComponent().provideRetrofit().baseUrl(BaseUrl.getUrl()).build().create(JokeNetApi.class);
        new RxHelper<ActivityEvent>().getFlowable(api.getCountry(), this)
                .subscribe(new ResponseSubscriber<CountryBean>() {
                    @Override
                    public void onSuccess(CountryBean response) {
                        countries.clear();
                        List<String> names = new ArrayList<>();
                        if (response.getData() != null) {
                            countries.addAll(response.getData());
                        }
                        for (CountryBean.DataBean country : countries) {
                            names.add(country.getName() + "  +" + country.getCode());
                        }
                        lvCountry.setAdapter(new ArrayAdapter<>(ChoiceAddressActivity.this, android.R.layout.simple_list_item_1, names));
                    }
                });
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        titlebarView.setTitle("选择国家和地区");
    }
}
