package com.weldavio.zxht.ui.search;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.sqlite.service.KeywordService;
import com.weldavio.zxht.image.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.search_layout)
public class SearchActivity extends BaseActivity {
	
	public static String SEARCH_CONTENT_KEY = "search_content";
	
	@ViewById ImageView clearButton;
	
	@ViewById ImageView backButton;
	@ViewById ImageView searchButton;
	@ViewById ListView listView;
	@ViewById EditText searchEditText;
	
	SearchSuggestAdapter adapter;
	
	boolean isSearching;
	private int page = 1;
	private final int pageSize = 5;
	
	List<Object> historyList = new ArrayList<Object>();

    private AdapterView.OnItemClickListener itemClickListener = new SearchSuggestionClickListener(this);
    
    private TextWatcher textWatcher = new SearchTextWatcher(this);

    @AfterViews
    public void initView() {
    	adapter = new SearchSuggestAdapter(this);
    	adapter.setItems(historyList);
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(itemClickListener);
    	searchEditText.addTextChangedListener(textWatcher);
    	// This must run after the adapter is created, because the empty-text branch calls
    	// adapter.notifyDataSetChanged().
    	updateList();
    	searchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
    }

    @Click(R.id.clear_history_button)
    public void onClearClick() {
    	searchEditText.setText("");
    }

    @Click(R.id.search_back_button)
    public void onBackClick() {
    	finish();
    }

    @Click(R.id.search_button)
    public void onSearchClick() {
    	// Input of only spaces counts as empty and shows a toast instead of searching.
    	if(!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
    		doSearch(searchEditText.getText().toString().trim());
    		//保存当前搜索的关键字
    		KeywordEntity en = new KeywordEntity();
    		en.keyword = searchEditText.getText().toString().trim();
    		KeywordService.getInstance(SearchActivity.this).saveOrUpdate(en);
    	}else {
    		ToastUtil.showToast(SearchActivity.this, R.string.search_qsrssnr);
    	}
    }
    
    private void doSearch(String keyword) {
    	SearchApi.getInstance().getAllProducts(this, keyword, page, pageSize, new SearchResultCallback(this));
    	// setText puts the trimmed keyword back in the box and fires the TextWatcher registered in
    	// initView.
    	searchEditText.setText(keyword);
    }

	/**
	 * Empty trimmed input shows the saved keyword history; any other text asks SearchApi for
	 * suggestions. isSearching records which of the two modes the list is in.
	 */
	final void updateList() {
		String keyword = searchEditText.getText().toString().trim();
		if (keyword.equals("")) {
			isSearching = false;
			historyList.clear();
			List<KeywordEntity> list = KeywordService.getInstance(this).findAll();
			// When findAll returns null, the history list stays empty and the list is still
			// refreshed.
			if(list != null) {
				historyList.addAll(list);
			}
			adapter.notifyDataSetChanged();
		} else {
			isSearching = true;
			SearchApi.getInstance().getSearchResult(this, keyword, new SuggestionCallback(this));
		}
		
	}
}
