/*
 * Search entry screen with a text box, a suggestion list under it and a search button. The
 * suggestion list is shared with SearchSuggestAdapter, and updateSuggestions refills it either
 * from stored keyword history or through a SearchApi request whose reply goes to
 * SuggestionCallback. Pressing search trims the input, requests products through SearchApi and
 * stores the keyword with KeywordService.
 */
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
	
	/**
	 * Intent extra key; SearchResultBuyerActivity reads the search keyword under this name.
	 */
	public static String EXTRA_KEYWORD = "search_content";
	
	@ViewById ImageView clearButton;
	
	@ViewById ImageView backButton;
	@ViewById ImageView searchButton;
	@ViewById ListView listView;
	@ViewById EditText searchInput;
	
	SearchSuggestAdapter adapter;
	
	boolean active;
	private int page = 1;
	private final int pageSize = 5;
	
	/**
	 * Backing list handed to the adapter, so filling it and calling notifyDataSetChanged updates
	 * the rows; history mode fills it with KeywordEntity objects.
	 */
	List<Object> suggestions = new ArrayList<Object>();

    private AdapterView.OnItemClickListener itemClickListener = new SearchSuggestionClickListener(this);
    
    private TextWatcher textWatcher = new SearchTextWatcher(this);

    @AfterViews
    public void initView() {
    	// The adapter must be bound before updateSuggestions runs, because the history branch
    	// calls adapter.notifyDataSetChanged.
    	adapter = new SearchSuggestAdapter(this);
    	adapter.setItems(suggestions);
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(itemClickListener);
    	searchInput.addTextChangedListener(textWatcher);
    	updateSuggestions();
    	searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
    }

    @Click(R.id.clear_history_button)
    public void onClearClick() {
    	searchInput.setText("");
    }

    @Click(R.id.search_back_button)
    public void onCancelClick() {
    	finish();
    }

    @Click(R.id.search_button)
    public void onSearchClick() {
    	// Input made only of spaces trims to empty and gets the toast instead of a search.
    	if(!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
    		performSearch(searchInput.getText().toString().trim());
    		//保存当前搜索的关键字
    		KeywordEntity en = new KeywordEntity();
    		en.keyword = searchInput.getText().toString().trim();
    		KeywordService.getInstance(SearchActivity.this).saveOrUpdate(en);
    	}else {
    		ToastUtil.showToast(SearchActivity.this, R.string.search_qsrssnr);
    	}
    }
    
    void performSearch(String keyword) {
    	// page stays 1 in this class, so each search asks for the first page of five products.
    	SearchApi.getInstance().getAllProducts(this, keyword, page, pageSize, new SearchResultCallback(this));
    	searchInput.setText(keyword);
    }

	/**
	 * Empty trimmed input shows the saved keyword history; any other text asks SearchApi for
	 * suggestions. active records which of the two modes the list is in.
	 */
	final void updateSuggestions() {
		String keyword = searchInput.getText().toString().trim();
		if (keyword.equals("")) {
			active = false;
			suggestions.clear();
			// findAll may give null, in which case the list stays empty after the clear above.
			List<KeywordEntity> list = KeywordService.getInstance(this).findAll();
			if(list != null) {
				suggestions.addAll(list);
			}
			adapter.notifyDataSetChanged();
		} else {
			active = true;
			// The suggestions list is not touched here; SuggestionCallback handles the reply.
			SearchApi.getInstance().getSearchResult(this, keyword, new SuggestionCallback(this));
		}
		
	}
}
