/*
 * Shows the list of payment projects sorted by a key from CommonUtils.sortKey and starts the
 * payment-related background work. onCreate copies the names of ProjectListParser.projects, sorts
 * them, and then rebuilds the project records in that order in items before binding the grid
 * adapter and its click listener. The other entry points are startLocation and startPaymentTask,
 * which start a Baidu location request or a CostFeeProvinceTask, and the fee-history button, which
 * starts a CostFeeHistoryTask. Each of these first cancels any open CommonUtils progress dialog
 * and then shows a new loading indicator.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.model.LabelRecord;
import com.belvelio.mbk.netserch.ApplicationBELVELIO;
import com.belvelio.mbk.parser.ProjectListParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

import java.util.ArrayList;

public class SelfservicePaymentProjectActivity extends BaseActivity implements View.OnClickListener 
{  
    LocationClient locationClient;
    public static String[] names = new String[5];
    ArrayList<LabelRecord> items = new ArrayList<>();
    String[] sortedNames;
    String projectName;
    String[] tempArray = new String[1];
    Button backButton,homeButton,payFeesButton;
    CostFeeHistoryTask feesTask;
    CostFeeProvinceTask paymentTask;
    ProjectListAdapter projectAdapter;
    GridView projectGrid;
    Intent intent;
    ApplicationBELVELIO app;
	/**
	 * Holds the most recently created screen; it is assigned in onCreate.
	 */
	public static SelfservicePaymentProjectActivity instance=null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    { 

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.selfservicepaymentproject);
        instance=this;
        projectGrid = (GridView)findViewById(R.id.project_grid);
        backButton=(Button) findViewById(R.id.selfservicepaymentproject_back);
        homeButton=(Button) findViewById(R.id.selfservicepaymentproject_home);
        payFeesButton=(Button) findViewById(R.id.my_pay_fees_btn);        
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        payFeesButton.setOnClickListener(this);
        app = ApplicationBELVELIO.getInstance();
        locationClient=app.locationClient;
        
        // sortedNames has one slot per project and is filled in the same order as
        // ProjectListParser.projects before it is sorted.
        sortedNames = new String[ProjectListParser.projects.size()];
        for(int i = 0; i< ProjectListParser.projects.size(); i++)
        {
        	sortedNames[i] = ProjectListParser.projects.get(i).getName();
        }
        
        // Bubble sort with n passes of n-1 neighbour comparisons, in ascending order of the
        // int-cast sort key; swapping only when strictly greater keeps equal keys in their order.
        // For example, keys 3,1,2 become 1,3,2 after the first swap and 1,2,3 after the second.
        for(int k = 0; k<ProjectListParser.projects.size(); k++)
        {
	        for(int j = 0; j<ProjectListParser.projects.size() - 1; j++)
	        {
	        	int no1 = (int)(CommonUtils.sortKey(sortedNames[j]));
	        	int no2 = (int)(CommonUtils.sortKey(sortedNames[j+1]));
	        	if(no1 > no2)
	        	{
	        		String tempNo = sortedNames[j+1];
	        		sortedNames[j+1] = sortedNames[j];
	        		sortedNames[j] = tempNo;
	        	}
	        }
        }
        
        
        // Rebuilds the records in sorted-name order by matching names; a name shared by two
        // projects appears twice in sortedNames and matches both records each time, so four
        // entries are added.
        for(int i=0;i<ProjectListParser.projects.size();i++)
        {
        	for(int j=0;j<ProjectListParser.projects.size();j++)
        	{
        		if(sortedNames[i].equals(ProjectListParser.projects.get(j).getName()))
        		{
        			items.add(ProjectListParser.projects.get(j));
        		}
        	}
        }
        
        
        projectAdapter = new ProjectListAdapter(this);
        projectGrid.setAdapter(projectAdapter);
        projectGrid.setOnItemClickListener(new ProjectItemClickListener(this));
        
    } 
    
    
    public final void startLocation()
    {
        // Cancels any earlier progress dialog before showing the loading and busy indicators, so
        // only one dialog is open.
        if(CommonUtils.progressDialog!=null){CommonUtils.progressDialog.cancel();}
        CommonUtils.showLoading(this);
        CommonUtils.showBusy(this);
    	
        LocationClientOption option = new LocationClientOption();
      	option.setOpenGps(true);                //设置是否使用gps
    	option.setCoorType("bd09ll");           //设置返回的定位结果坐标系
    	option.setPoiNumber(10);                //最多返回POI个数   
    	option.disableCache(true);              //禁止启用缓存定位   
    	option.setAddrType("all");              //返回的定位结果包含地址信息   
    	
    	// With a 10000 ms scan span the client keeps requesting fixes every ten seconds after
    	// start.
    	option.setScanSpan(10000);              //设置发起定位请求的间隔时间为10000ms
    	
    	locationClient.setLocOption(option);
    	locationClient.start();   
        locationClient.requestLocation();
        // Results are delivered through the application-wide callback, here a ProjectQueryCallback
        // bound to this screen.
        app.setCallback(new com.belvelio.mbk.selfservicepayment.ProjectQueryCallback(this));
    }
    
    public final void startPaymentTask(String[] params)
    {
        // A new task is created for each call because a task object is executed only once.
        paymentTask =new CostFeeProvinceTask(this);
        paymentTask.execute(params);
            	
        if(CommonUtils.progressDialog!=null){CommonUtils.progressDialog.cancel();}
        CommonUtils.showLoading(this);
    }

	@Override
	public void onClick(View v) 
	{	
		
		switch(v.getId()){
		
		case R.id.selfservicepaymentproject_back://返回
			finish();
			break;
		case R.id.selfservicepaymentproject_home://返回至我的首页
				// Opens the home screen and closes this one, so back does not return here.
				intent =new Intent(this,FirstActivity.class);
				startActivity(intent);
				finish();
			break;
		case R.id.my_pay_fees_btn://我的缴费记录
            payFeesButton.setTextColor(-4210753);
               feesTask=new CostFeeHistoryTask(this);            
               feesTask.execute();                         
                if(CommonUtils.progressDialog!=null){CommonUtils.progressDialog.cancel();}
                CommonUtils.showLoading(this);
                break;
		}
	}

}
